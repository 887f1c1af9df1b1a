/*
 * Draws a thin divider between the rows of a RecyclerView. getItemOffsets reserves height pixels
 * under every item, and onDraw paints a rectangle into that gap below each attached child except
 * the last. The rectangle spans the list width minus the padding and the inset on each side.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A hairline between the rows of the date popup, inset by [inset] pixels on both sides.
 */
class DatePopDivider(context: Context, private val inset: Int) : RecyclerView.ItemDecoration() {
    /**
     * Half a density-independent pixel, truncated but never below 1: density 3.0 gives 1.5 and so
     * 1, and density 4.0 gives 2.
     */
    private val height = Math.max(1, (context.resources.displayMetrics.density * 0.5f).toInt())
    private val paint = Paint().apply { color = Color.parseColor("#FFEEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect((parent.paddingLeft + inset).toFloat(), top,
                (parent.width - parent.paddingRight - inset).toFloat(), top + height, paint)
        }
    }
}
