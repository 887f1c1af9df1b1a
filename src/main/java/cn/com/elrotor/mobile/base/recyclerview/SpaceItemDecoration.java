/*
 * Gives every item a bottom gap of space pixels and a right gap of the same size. When spanCount
 * is set, the last column of each row gets no right gap.
 */
package cn.com.elrotor.mobile.base.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目间距：每个条目右边和下边留出 space（px）；给了 spanCount 时每行最后一个不留右边距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpaceItemDecoration(int space) {
        this(space, 0);
    }

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 2, 5 and 8 are last in their row. With spanCount 0 no item
        // is. A view with no adapter position (-1) makes the sum 0, which counts as last in row.
        boolean lastInRow = spanCount > 0 && (position + 1) % spanCount == 0;
        outRect.right = lastInRow ? 0 : space;
        outRect.bottom = space;
    }
}
