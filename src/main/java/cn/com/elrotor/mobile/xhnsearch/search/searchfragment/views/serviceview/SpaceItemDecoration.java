/*
 * Offsets grid items horizontally by an amount that grows with the column. It also adds a
 * density-scaled top gap to every row but the first. Right and bottom offsets are never assigned
 * here.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.common.utils.Tools;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public Context context;
    public int spanCount;

    public SpaceItemDecoration(Context context,int spacing,int spanCount) {
        this.spacing = spacing;
        this.context = context;
        this.spanCount=spanCount;

    }


    // Only the left offset grows with the column; rows after the first get a 10dp top gap
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // All of this is integer division. With spacing 30 and spanCount 3, 30/2=15 and 30/3=10,
        // so columns 0, 1 and 2 get left offsets of 0, 5 and 10.
        outRect.left = spacing/(spanCount-1) * column - spacing/spanCount * column;
        if (parent.getChildAdapterPosition(view) >=spanCount) {
            // The stored context converts 10dp to pixels through Tools, so this gap scales with
            // screen density, while spacing is used as raw pixels.
            outRect.top =Tools.dpToPx(context, 10f);
        } else {
            outRect.top = 0;
        }
    }
}
