/*
 * Makes ViewPager page vertically: a page transformer cancels the horizontal slide and moves each
 * page up or down, and touch coordinates are swapped and rescaled so that vertical drags reach
 * ViewPager as horizontal ones.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 上下翻页的 ViewPager：页面纵向排列，触摸的横纵坐标互换后交给 ViewPager。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    {
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Minus position times width undoes ViewPager's own horizontal offset, and
                // position times height puts the page above or below; e.g. position 1 sits one
                // page height down.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each coordinate is scaled to the other axis so the swapped point stays inside the view;
        // e.g. on a 1000x2000 view, y=500 becomes x=250 and x=100 becomes y=200.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the event so that children, which receive it when the pager does
        // not intercept, see the real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
