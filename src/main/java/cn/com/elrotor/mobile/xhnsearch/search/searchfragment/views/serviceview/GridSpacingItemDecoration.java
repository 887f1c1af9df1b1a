/*
 * Gives a RecyclerView grid even gutters of spacing pixels by splitting each gap between two
 * neighbouring cells according to column index. With includeEdge set, the outer left, right, top
 * and bottom edges also get spacing. Without it, only the gaps between cells do.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/***********************************
 * 间距处理，假设cloumn为3，默认状态如下<br>
 * _____________________________________<br>
 * | | (1) | (2) | (3) | _<br>
 * ----------------------------------- |<br>
 * | (4) | (5) | (6) |  <br>
 * ----------------------------------- |<br>
 * | (7)|  <br>
 * ----------------------------------- _<br>
 ***********************************/

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;/*间距*/
    public int spanCount;/*列数*/
    public boolean includeEdge; /*True时，顶部和底部也存在间距，而False时，上下是没有间距的*/

    /*构造*/
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override /*关键部分：px 偏移量的矩形类*/
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);  // item position
        // The column comes from the adapter position modulo spanCount. For example, with spanCount
        // 3, position 7 is column 1 of the third row.
        int column = position % spanCount;

        if (includeEdge) {/*每一列*/
            // 从第一列到最后一列（0 → spanCount-1）
            outRect.left = (spacing - column * spacing / spanCount);
            // Integer math with spacing 30 and spanCount 3 gives left/right of 30/10, 20/20 and
            // 10/30 for columns 0 to 2. Each inner gap sums to 30 (10+20, 20+10), and the outer
            // edges get 30.
            outRect.right = ((column + 1) * spacing / spanCount);

            // Only the first row gets a top gap, while every row gets a bottom gap, so the gap
            // between rows is spacing and not double.
            if (position < spanCount) outRect.top = spacing;//第一行的时候上面个间距
            outRect.bottom = spacing;//每一行的时候下面都有间距
        } else {/*每一列*/
            // 第一列的左为0，最后一列的右为0
            outRect.left = column * spacing / spanCount;
            // With spacing 30 and spanCount 3, columns 0 to 2 get left/right of 0/20, 10/10 and
            // 20/0, so the outer edges stay at 0 and each inner gap is 30. Only rows after the
            // first get a top offset.
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            /*
             * 要求：(1) (2) (3)行，上方是没有间距的
             *  */
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
