/*
 * Item decoration for a grid of spanCount columns that splits the horizontal gap between
 * neighbouring items and puts the full spacing below each item.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WitnessPersonalListItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;

    public WitnessPersonalListItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Example: spacing 20 and spanCount 2 give position 0 a right offset of 10 and position 1
        // a left offset of 10, a 20 gap between the columns.
        if (parent.getChildAdapterPosition(view) % spanCount == 0) {
            outRect.right = spacing / 2;
        } else {
            outRect.left = spacing / 2;
        }
        outRect.bottom = spacing;
    }
}
