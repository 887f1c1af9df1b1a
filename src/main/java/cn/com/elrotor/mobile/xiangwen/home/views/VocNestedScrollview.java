/*
 * A NestedScrollView holding a header above a ViewPager of lists that passes scrolling on to the
 * current page's RecyclerView and shows a back-to-top button once its own content is scrolled to
 * the bottom. onNestedPreScroll takes upward drags until the outer range is used up, after which
 * the inner list scrolls. fling forwards downward-content velocity to the current list, found by
 * findCurrentList through the pager's scroll position and findViewOfType. setBackToTopView must
 * run before any nested scroll or click, since those paths use backToTopView without a null check.
 */
package cn.com.elrotor.mobile.xiangwen.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xiangwen.R;

public class VocNestedScrollview extends NestedScrollView implements View.OnClickListener {
    public VocNestedScrollview(@NonNull Context context) {
        super(context);

        initView();
    }

    /**
     * Null until setBackToTopView is called.
     */
    private ImageView backToTopView;

    /**
     * Depth-first search returning the first view whose class equals clazz exactly, so subclasses
     * do not match. Only children that are ViewGroups are visited, which is enough for
     * RecyclerView because it is itself a ViewGroup.
     */
    private <T> T findViewOfType(View view, Class<T> clazz) {
        if (view != null && view.getClass() == clazz) {
            return (T) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); ++i) {
                View child = vg.getChildAt(i);
                if (child instanceof ViewGroup) {
                    T result = findViewOfType(child, clazz);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null; // View not found
    }

    private RecyclerView findCurrentList(ViewPager pager) {
        // With 720px pages on page 1 and no padding, x = 720, which matches the child spanning
        // left 720 to right 1440.
        int x = pager.getScrollX() + pager.getPaddingLeft();
        for (int i = 0; i < pager.getChildCount(); ++i) {
            View child = pager.getChildAt(i);
            if (child.getLeft() <= x && x < child.getRight()) {
                RecyclerView rv = findViewOfType(child, RecyclerView.class);
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);

        // Positive velocity moves content toward its end; other flings are left to the outer view
        // alone.
        if (velocityY > 0) {
            ViewPager pager = findViewById(R.id.viewpager_view);
            if (pager != null) {
                // The current page is the child laid out at the pager's scroll position, since
                // child order need not match page index.
                RecyclerView rv = findCurrentList(pager);
                if (rv != null) {
                    // Horizontal velocity is zero, so only the vertical fling is passed on.
                    rv.fling(0, velocityY);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == backToTopView.getId()) {
            ViewPager pager = findViewById(R.id.viewpager_view);
            if(pager != null)
            {
                RecyclerView rv = findCurrentList(pager);
                if(rv != null)
                {
                    // Assumes each page's list uses a LinearLayoutManager.
                    LinearLayoutManager manager = (LinearLayoutManager)rv.getLayoutManager();
                    manager.scrollToPosition(0);
                }
            }

            // The outer view is reset after the inner list, and the button is hidden 200 ms later.
            scrollTo(0,0);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToTopView.setVisibility(View.GONE);
                }
            },200);
        }
    }

    public void setBackToTopView(ImageView view)
    {
        this.backToTopView = view;
        this.backToTopView.setOnClickListener(this);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int axes) {
        super.onStopNestedScroll(target, axes);
        // "At bottom" means exact equality with the maximum scroll, e.g. content 2400 px in a 1600
        // px view gives 800.
        if(getScrollY() == getChildAt(0).getMeasuredHeight()- getMeasuredHeight())
        {
            backToTopView.setVisibility(VISIBLE);
        }else{
            backToTopView.setVisibility(GONE);
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // This is the maximum outer scroll range, not the current offset.
        int scrollY = getChildAt(0).getMeasuredHeight() - getMeasuredHeight();

        if (dy > 0)//往上滑动,
        {
            if (getScrollY() < scrollY) {
                // The outer view scrolls by the whole dy and reports it consumed, so the inner
                // list holds still until the header is scrolled away.
                scrollBy(0, dy);
                consumed[1] = dy;
            }
        }

        // Only shows the button; hiding is left to onStopNestedScroll and onClick.
        if(getScrollY() == getChildAt(0).getMeasuredHeight()- getMeasuredHeight())
        {
            backToTopView.setVisibility(VISIBLE);
        }
    }

    public VocNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public VocNestedScrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * All three constructors call this, and its body is empty, so construction does no further
     * setup.
     */
    public void initView()
    {

    }


}
