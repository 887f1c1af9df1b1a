// Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager, whose served 1.0.7.8 is built on the support library, not
// androidx): called members only. A FrameLayout holding an androidx ViewPager; the infinite loop is not emulated (pages run
// 0..count-1), and auto scroll is a main-thread timer that advances one page per interval.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends FrameLayout {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoScrollInterval;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            if (autoScrollInterval > 0) handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) { this(context, null); }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollMode(ScrollMode mode) { }

    public void setInfiniteRatio(int ratio) { }

    public void setInfiniteLoop(boolean loop) { }

    /** Pages advance every intervalMillis; 0 stops it. */
    public void setAutoScroll(int intervalMillis) {
        autoScrollInterval = intervalMillis;
        handler.removeCallbacks(autoScroll);
        if (intervalMillis > 0) handler.postDelayed(autoScroll, intervalMillis);
    }

    public void setAdapter(PagerAdapter adapter) { viewPager.setAdapter(adapter); }

    public PagerAdapter getAdapter() { return viewPager.getAdapter(); }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { viewPager.addOnPageChangeListener(listener); }

    public int getCurrentItem() { return viewPager.getCurrentItem(); }

    public void setCurrentItem(int item) { viewPager.setCurrentItem(item); }

    /** Tells the pager that the adapter's data changed. */
    public void refresh() {
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
    }

    public ViewPager getViewPager() { return viewPager; }
}
