/*
 * Lays out every adapter item again on each layout pass, placing items by a running left edge and
 * row top, and records the total content height. scrollVerticallyBy clamps scrolling to that
 * height and shifts the attached children. The two share scrollOffset, so a new layout pass keeps
 * the current scroll position.
 */
package cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays chips out left to right and wraps to a new row when the next one doesn't fit (search
 * history, matching channels, services). isCanScroll lets the list scroll vertically when it is
 * taller than its parent.
 */
class ChipsLayoutManager : RecyclerView.LayoutManager() {
    var isCanScroll = false
    private var scrollOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

    /**
     * Lets RecyclerView size itself from this layout, so a wrap_content height fits the chips.
     */
    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            contentHeight = 0
            return
        }
        val maxRight = width - paddingRight
        var left = paddingLeft
        var top = paddingTop - scrollOffset
        var rowHeight = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            // Wraps when the chip overflows, but not when it is first in its row, so a chip wider
            // than the row still gets a row of its own. With maxRight 300, chips of width 120 go
            // at 0 and 120, and the third wraps because 240 + 120 > 300.
            if (left + w > maxRight && left > paddingLeft) {
                left = paddingLeft
                top += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, left, top, left + w, top + h)
            left += w
            rowHeight = maxOf(rowHeight, h)
        }
        // Removes the scroll and padding so only the rows count: with paddingTop 8, scrollOffset
        // 10 and two rows of 40, top ends at 38, giving 38 + 40 + 10 - 8 = 80.
        contentHeight = top + rowHeight + scrollOffset - paddingTop
    }

    override fun canScrollVertically(): Boolean = isCanScroll

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val visible = height - paddingTop - paddingBottom
        val max = maxOf(0, contentHeight - visible)
        // Clamps to the content: with contentHeight 250 and 100 visible, max is 150, so offset 140
        // plus dy 30 consumes only 10; content shorter than the view allows no scrolling.
        val target = (scrollOffset + dy).coerceIn(0, max)
        val consumed = target - scrollOffset
        scrollOffset = target
        offsetChildrenVertical(-consumed)
        return consumed
    }
}
