/*
 * Shows a ranked list of hot search entries, each row numbered and coloured by rank, and posts a
 * HotSearchEvent on RxBus when a row is tapped. items is a private copy of source(), so the list
 * changes only when refreshHotSearchList reloads the copy and redraws every row.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchInstance
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListBean
import cn.com.elrotor.mobile.xhnsearch.databinding.BspHotSearchViewBinding
import cn.com.elrotor.mobile.xhnsearch.search.hotsearchview.HotSearchEvent

/**
 * The hot words list (热搜榜) of a search page, read from [source] (HotSearchInstance unless the page
 * gives its own). A tap posts a HotSearchEvent, which the search page turns into a search.
 */
class BspHotSearchRecyclerViewAdapter(
    private val source: () -> List<HotSearchListBean.HotSearch> = { HotSearchInstance.hotSearches }
) : RecyclerView.Adapter<BspHotSearchRecyclerViewAdapter.Holder>() {

    // Copied at construction, so later changes to the source list do not alter what the adapter
    // counts and binds until a refresh.
    private val items = ArrayList<HotSearchListBean.HotSearch>(source())

    class Holder(val binding: BspHotSearchViewBinding) : RecyclerView.ViewHolder(binding.root)

    // Clears and refills the copy from a fresh source() call, then redraws all rows, since
    // positions and colours can all shift.
    fun refreshHotSearchList() {
        items.clear()
        items.addAll(source())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(BspHotSearchViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val hotSearch = items[position]
        // The first three words are ranked in red.
        holder.binding.titleText.text = "${position + 1}  ${hotSearch.title ?: hotSearch.word ?: ""}"
        holder.binding.titleText.setTextColor(if (position < 3) Color.parseColor("#E70012") else Color.parseColor("#191F24"))
        holder.binding.zhuantiTag.visibility = View.GONE
        holder.binding.liveTag.visibility = View.GONE
        holder.binding.root.setOnClickListener {
            // The tap sends word first and falls back to title, the reverse of the order used for
            // the displayed text.
            RxBus.getInstance().post(HotSearchEvent(hotSearch.word ?: hotSearch.title ?: ""))
        }
    }
}
