/*
 * Turns a flat list of home items into a RecyclerView grid. The upcoming and running modules and
 * the replay head each fill a row, and each replay fills one cell. getItemViewType sorts items by
 * class, and onAttachedToRecyclerView reuses that type for span sizes. onCreateViewHolder builds
 * the views in code, and onBindViewHolder finds their parts by child index, so the two must keep
 * the same child order. Every live, whether a line in a module or a replay cell, opens its
 * playerPageUrl when tapped.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel
import com.bumptech.glide.Glide

/**
 * The live home's list: the upcoming (直播预告) and running (正在直播) modules and the replay head (直播回顾) take a whole
 * row of the grid; each replay is one cell (cover and title). Tapping a live opens its player page.
 */
class VideoLiveHomeRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_NOTICE = 1
        const val TYPE_LIVE = 2
        const val TYPE_REVIEW_HEAD = 3
        const val TYPE_REVIEW = 4
    }

    /**
     * Holds the adapter's own copy, which setItems replaces whole, so later edits to the caller's
     * list reach the adapter only at the next setItems.
     */
    private var items: List<BaseViewModel> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<BaseViewModel>?) {
        // A null list is ignored and the items already shown stay.
        if (items == null) return
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not one of the three module classes becomes a replay cell, and
     * onBindViewHolder fills that cell only when the item is a LiveListViewModel.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LiveNoticeViewModel -> TYPE_NOTICE
        is LiveViewModel -> TYPE_LIVE
        is LiveReviewHeadModel -> TYPE_REVIEW_HEAD
        else -> TYPE_REVIEW
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Only a GridLayoutManager gets the span lookup; any other manager keeps its own layout.
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A replay takes one span and every other item takes all spans, so with spanCount 2
            // the replays sit two to a row under a full-width head.
            override fun getSpanSize(position: Int): Int =
                if (getItemViewType(position) == TYPE_REVIEW) 1 else manager.spanCount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Replay cell: child 0 is a 96dp center-cropped cover and child 1 is a title of at most
        // two lines.
        if (viewType == TYPE_REVIEW) {
            root.addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 96))
            })
            root.addView(text(context, 14f, Color.BLACK).apply { maxLines = 2; ellipsize = TextUtils.TruncateAt.END })
        } else {
            // Module row: child 0 is a header with the bold title, stretched by weight 1 on zero
            // width, and the gray count at its end; bindModule adds the live lines after it.
            val pad = dp(context, 13)
            root.setPadding(pad, dp(context, 9), pad, dp(context, 9))
            root.addView(LinearLayout(context).apply {
                addView(text(context, 15f, Color.BLACK).apply {
                    setTypeface(typeface, Typeface.BOLD)
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                })
                addView(text(context, 12f, Color.parseColor("#545454")))
            })
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        when (val item = items[position]) {
            is LiveNoticeViewModel -> bindModule(root, "直播预告", "共${item.dataList.size}场", item.dataList)
            is LiveViewModel -> bindModule(root, "正在直播", item.countString, item.dataList)
            is LiveReviewHeadModel -> bindModule(root, "直播回顾", "", emptyList())
            is LiveListViewModel -> {
                val cover = root.getChildAt(0) as ImageView
                if (!TextUtils.isEmpty(item.cover)) Glide.with(cover).load(item.cover).into(cover)
                (root.getChildAt(1) as TextView).text = item.title
                // The listener captures this position's item, so rebinding a recycled cell
                // replaces it.
                root.setOnClickListener { openPlayerPage(it, item) }
            }
        }
    }

    /** A module row: its title and count, then one line per live (title and start time). */
    private fun bindModule(root: LinearLayout, title: String, count: String, lives: List<LiveListViewModel>) {
        val head = root.getChildAt(0) as LinearLayout
        (head.getChildAt(0) as TextView).text = title
        (head.getChildAt(1) as TextView).text = count
        // A recycled module row still holds the lines of its previous item, so every child after
        // the header is removed before the new lines are added.
        while (root.childCount > 1) root.removeViewAt(1)
        for (live in lives) {
            root.addView(text(root.context, 14f, Color.parseColor("#222222")).apply {
                // A live without a start time shows only its title; otherwise two spaces separate
                // the title and the time.
                text = if (TextUtils.isEmpty(live.sTime)) live.title else "${live.title}  ${live.sTime}"
                setPadding(0, dp(root.context, 6), 0, 0)
                setOnClickListener { openPlayerPage(it, live) }
            })
        }
    }

    private fun openPlayerPage(view: View, live: LiveListViewModel) {
        SPIInstance.umeng.openUrl(view.context, live.playerPageUrl)
    }

    private fun text(context: Context, sp: Float, color: Int) = TextView(context).apply {
        textSize = sp
        setTextColor(color)
    }

    /**
     * Scales dp by the screen density and truncates, e.g. 13dp at density 2.75 gives 35.75, so 35
     * px.
     */
    private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
