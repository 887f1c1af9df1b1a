/*
 * A ViewPager that leaves a horizontal drag to a child that can still scroll that way, instead of
 * turning the page.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 子视图能横向滚动时把滑动交给子视图，而不是翻页。
 */
public class ChildSwipeDisabledViewPager extends ViewPager {

    public ChildSwipeDisabledViewPager(Context context) {
        super(context);
    }

    public ChildSwipeDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // && binds before ||. ViewPager's own canScroll walks the children under the touch point
        // and calls canScroll on each of them, so this check reaches descendants. For a drag of dx
        // = +10, it asks whether the child can scroll toward its start (-10).
        return v != this && v.canScrollHorizontally(-dx) || super.canScroll(v, checkV, dx, x, y);
    }
}
