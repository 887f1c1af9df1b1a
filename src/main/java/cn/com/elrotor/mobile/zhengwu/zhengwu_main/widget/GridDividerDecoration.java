/*
 * Draws grid lines between the items of a RecyclerView laid out by a GridLayoutManager.
 * getItemOffsets reserves dividerSize pixels below every item, and to its right unless it ends a
 * row. onDraw paints the bottom and right strips of each visible child into that space before the
 * children are drawn. orientation decides whether a last column is found by span position or by
 * counting the remaining items.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridDecoration 分割线装饰者
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {


    /**
     * 分割线的尺寸
     */
    private int dividerSize = 1;

    /**
     * 分割线的颜色值
     */
    private int dividerColor = 0xffe3e3e3;

    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 布局方向 <br/>
     * {@link GridLayoutManager#HORIZONTAL}
     * {@link GridLayoutManager#VERTICAL}
     */
    private int orientation;


    public GridDividerDecoration(int orientation) {
        dividerPaint.setColor(dividerColor);
        this.orientation = orientation;
    }


    private boolean isLastColumn(GridLayoutManager layoutManager, int itemCount, int position) {
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        int column = spanSizeLookup.getSpanIndex(position, spanCount);
        int spanSize = spanSizeLookup.getSpanSize(position);
        // Vertical: an item is last when its span index plus span size reaches spanCount, for
        // example spanCount 3, index 2 and size 1. Horizontal: it is last when at most one line
        // remains, so 10 items with spanCount 3 gives ceil(2/3) = 1 at position 8 but ceil(4/3) =
        // 2 at position 6.
        if (orientation == GridLayoutManager.VERTICAL) {
            return column + spanSize == spanCount;
        } else {
            int lineCount = (int) Math.ceil((itemCount - position) / (spanCount * 1.0f));
            return lineCount <= 1;
        }
    }

    private boolean isLastRow(GridLayoutManager layoutManager, int itemCount, int position) {
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spanCount = layoutManager.getSpanCount();
        int column = spanSizeLookup.getSpanIndex(position, spanCount);
        int spanSize = spanSizeLookup.getSpanSize(position);
        if (orientation == GridLayoutManager.VERTICAL) {
            int lineCount = (int) Math.ceil((itemCount - position) / (spanCount * 1.0f));
            return lineCount <= 1;
        } else {

            return column + spanSize == spanCount;
        }
    }


    // 获取 ItemView 可用的偏移区域
    //在 getItemOffsets 方法中重新给 rect 重新赋值，以流出绘制分割线的空间。
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast fails for any other layout manager, so this decoration needs a
        // GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        int itemCount = parent.getAdapter().getItemCount();
        int viewLayoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        boolean isLastColumn = isLastColumn(layoutManager, itemCount, viewLayoutPosition);
        /**
         * 最后一列右侧不加上 DividerSize
         */
        if (isLastColumn) {
            // Bottom spacing is kept for every item, including the last row.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, dividerSize);
        }
    }


    // 绘制分割线，应该先绘制分割线，再绘制 ItemView
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        int childCount = parent.getChildCount();
        // Every visible child gets both strips, including the children in the last column.
        for (int i = 0; i < childCount; i++) {
            View childAt = parent.getChildAt(i);
            drawBottomDivider(canvas, childAt);
            drawRightDivider(canvas, childAt);
        }
        canvas.restore();
    }


    // 绘制底部的分割线
    public void drawBottomDivider(Canvas canvas, View itemView) {
        int left = itemView.getLeft();
        int right = itemView.getRight();
        int top = itemView.getBottom();
        int bottom = itemView.getBottom() + dividerSize;
        canvas.drawRect(left, top, right, bottom, dividerPaint);
    }

    // 绘制右边的分割线
    public void drawRightDivider(Canvas canvas, View itemView) {
        int left = itemView.getRight();
        int right = itemView.getRight() + dividerSize;
        int top = itemView.getTop();
        // The strip extends past the item's bottom by dividerSize, so the corner where the bottom
        // and right strips meet is filled.
        int bottom = itemView.getBottom() + dividerSize;
        canvas.drawRect(left, top, right, bottom, dividerPaint);
    }
}
