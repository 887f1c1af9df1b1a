/*
 * A NestedScrollView for search pages that scrolls itself ahead of its nested children and passes
 * flings on to the list inside the current ViewPager page. onNestedPreScroll takes positive drags
 * until this view reaches its scroll limit. fling then uses findChildByClass to locate the
 * RecyclerView that receives the same velocity.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnsearch.R;

public class SearchNestedScrollview extends NestedScrollView {
    public SearchNestedScrollview(@NonNull Context context) {
        super(context, null);
    }

    public SearchNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onScrollEnd() {

    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        // Only positive velocities are forwarded; the page's list gets the same velocity after
        // this view starts its own fling.
        if (velocityY > 0) {
            ViewPager mViewPager=(ViewPager)this.findViewById(R.id.mViewPager);
            if(mViewPager==null){
                return;
            }
            View childAt=mViewPager.getChildAt(mViewPager.getCurrentItem());
            // Returns null when the page holds no view whose class is exactly RecyclerView, and
            // then nothing more happens.
            RecyclerView recyclerView=findChildByClass(childAt,RecyclerView.class);
            if(recyclerView!=null){
                recyclerView.fling(0 ,velocityY);
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // h is the furthest this view can scroll: content height minus its own height, e.g. 2000 -
        // 1500 = 500.
        int h=this.getChildAt(0).getMeasuredHeight() - this.getMeasuredHeight();
        // For positive dy while scrollY is under h, this view scrolls and reports all of dy as
        // used, e.g. scrollY 480 and dy 50 still record 50. super is not called, so in every other
        // case consumed is left as given and the child scrolls.
        if (dy > 0 && this.getScrollY() < h) {
            this.scrollBy(0, dy);
            consumed[1]=dy;
        }
    }


    /**
     * 递归方法 查找view中类型为clazz的子view
     *
     * @param root  根view
     * @param clazz 要查找的class
     * @param <T>   要查找的view类型
     * @return 找到的view，没有则为null
     */
    public final <T> T findChildByClass(View root, Class<T> clazz) {
        // The test is exact class equality, so a subclass of clazz does not match.
        if (root != null && root.getClass() == clazz) {//如果当前子View正是目标，则返回
            return (T) root;
        }
        if (root instanceof ViewGroup) {//如果当前子View是ViewGroup
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View innerChild = ((ViewGroup) root).getChildAt(i);
                // Only ViewGroup children are searched further, depth first, and the first match
                // wins.
                if (innerChild instanceof ViewGroup) {
                    T result = findChildByClass(innerChild, clazz);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }



}
