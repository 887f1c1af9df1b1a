/*
 * Offsets depend only on the adapter position and the count set through setLiveItemCount. That
 * count must be updated whenever the leading modules change, and it takes effect at the next
 * layout.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the live home's grid: the first liveItemCount rows (upcoming, running and the replay head) are full-width
 * modules without spacing; the replays after them sit two a row, 13dp from the edges, 6dp apart.
 */
class LiveHomeItemDecoration : RecyclerView.ItemDecoration() {
    private var liveItemCount = 0

    fun setLiveItemCount(count: Int) {
        liveItemCount = count
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION, for example a view being removed, also gets no spacing.
        if (position == RecyclerView.NO_POSITION || position < liveItemCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val density = view.resources.displayMetrics.density
        val edge = (13 * density).toInt()
        val gap = (6 * density).toInt()
        val firstColumn = (position - liveItemCount) % 2 == 0
        // At density 2, edge is 26px and gap is 12px. A left cell gets 26 left and 6 right, and a
        // right cell gets 6 left and 26 right, so neighbours sit 12px apart with 24px below each.
        outRect.set(if (firstColumn) edge else gap / 2, 0, if (firstColumn) gap / 2 else edge, gap * 2)
    }
}
