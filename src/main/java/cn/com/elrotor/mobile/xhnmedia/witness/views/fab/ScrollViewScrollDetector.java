/*
 * Turns scroll events from either observable view into onScrollUp or onScrollDown calls, ignoring
 * moves whose size is not strictly greater than scrollThreshold.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.fab;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：监听scroll的方向
 */
public abstract class ScrollViewScrollDetector implements ObservableScrollView.OnScrollChangedListener, ObservableRecyclerview.OnScrollChangedListener {
    public int lastScrollY;
    public int scrollThreshold;

    public ScrollViewScrollDetector() {
    }

    /**
     * 向上滑动
     */
    public abstract void onScrollUp();

    /**
     * 向下滑动
     */
    public abstract void onScrollDown();

    @Override
    public void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        // RecyclerView gives deltas: with threshold 10, dy 12 calls onScrollDown, dy -15 calls
        // onScrollUp and dy 10 calls nothing.
        boolean isSignificantDelta = Math.abs(dy) > scrollThreshold;
        if (isSignificantDelta) {
            if (dy > 0) {
                onScrollDown();
            } else {
                onScrollUp();
            }
        }
    }

    @Override
    public void onScrollViewScrolled(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        boolean isSignificantDelta = Math.abs(y - lastScrollY) > scrollThreshold;
        if (isSignificantDelta) {
            if (y > lastScrollY) {
                onScrollDown();
            } else {
                onScrollUp();
            }
        }
        // Updated on every event, even small ones, so slow scrolling in steps that each stay
        // within the threshold never triggers either callback.
        lastScrollY = y;
    }

    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    /**
     * The flag is ignored; scrollThreshold stays 0 until setScrollThreshold is called.
     */
    public ScrollViewScrollDetector(int flag) {
    }
}
