/*
 * Makes smoothScrollToPosition bring the target item to the start edge of the list (left or top)
 * instead of the nearest edge. Each call builds a fresh LinearSmoothScroller with both snap
 * preferences set to start and hands it to startSmoothScroll.
 */
package cn.com.elrotor.mobile.base.widget.linearlayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 时把目标条目滚到开头对齐。
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager {

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The scroller must know its target before startSmoothScroll runs it.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
