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

    private final BannerViewPager viewPager;
    private boolean autoScrollPaused;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoScrollInterval;
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1 && !autoScrollPaused && !viewPager.isBannerHide()) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            if (autoScrollInterval > 0) handler.postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) { this(context, null); }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ignored, so pages always scroll sideways. The library can switch the pager to vertical
     * scrolling.
     */
    public void setScrollMode(ScrollMode mode) { }

    public void setInfiniteRatio(int ratio) { }

    public void setInfiniteLoop(boolean loop) { }

    /** Pages advance every intervalMillis; 0 stops it. */
    public void setAutoScroll(int intervalMillis) {
        autoScrollInterval = intervalMillis;
        handler.removeCallbacks(autoScroll);
        if (intervalMillis > 0) handler.postDelayed(autoScroll, intervalMillis);
    }

    /** Pauses (false) or resumes (true) the auto scroll set by setAutoScroll. */
    public void setAutoScrollState(boolean running) { autoScrollPaused = !running; }

    public void setAdapter(PagerAdapter adapter) { viewPager.setAdapter(adapter); }

    public PagerAdapter getAdapter() { return viewPager.getAdapter(); }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { viewPager.addOnPageChangeListener(listener); }

    public int getCurrentItem() { return viewPager.getCurrentItem(); }

    public void setCurrentItem(int item) { viewPager.setCurrentItem(item); }

    /** Tells the pager that the adapter's data changed. */
    public void refresh() {
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
    }

    private float ratio, multiScreen = 1f;
    private double itemRatio;

    /** Height = width / ratio (0: as laid out). */
    public void setRatio(float ratio) { this.ratio = ratio; requestLayout(); }

    /** Each page takes this share of the width; the neighbours show in the rest. */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio > 0f && ratio <= 1f ? ratio : 1f;
        viewPager.setClipToPadding(false);
        requestLayout();
    }

    /** A page's width / height, used for the height when no ratio is set. */
    public void setItemRatio(double ratio) { itemRatio = ratio; requestLayout(); }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = (int) (width * (1f - multiScreen) / 2f);
        viewPager.setPadding(side, 0, side, 0);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            if (ratio > 0f) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
            } else if (itemRatio > 0d) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) ((width - 2 * side) / itemRatio), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ViewPager getViewPager() { return viewPager; }
}
