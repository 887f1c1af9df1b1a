/*
 * Adapts a nullable list of BaseViewModel to a RecyclerView. Only BenKeRecItem entries get a real
 * BenKeSearchItemView. Every other entry gets a holder with a null view, and binding skips it, so
 * it shows nothing. setItems replaces the list and redraws everything, while setItemsRaw replaces
 * it silently.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem
import cn.com.elrotor.mobile.xhnsearch.benshipin.views.BenKeSearchItemView

import android.view.ViewGroup

class BenKeSearchAdapterV1 : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * A null list counts as zero items in getItemCount and onBindViewHolder.
     */
    private var items: List<BaseViewModel>? = ArrayList()
    fun getItems(): List<BaseViewModel>? {
        return items
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(mItems: List<BaseViewModel>) {
        items = mItems
        notifyDataSetChanged()
    }

    /**
     * No notify is sent here, so the caller must notify the adapter before the next layout, or the
     * old item count stays in use.
     */
    fun setItemsRaw(items: List<BaseViewModel>?) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Other model types map to -1, which onCreateViewHolder turns into an empty holder.
        return if (items!![position] is BenKeRecItem) {
            VIEW_TYPE_REC_ITEM
        } else -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val holder: BaseViewHolder
        holder = if (viewType == VIEW_TYPE_REC_ITEM) {
            BaseViewHolder(
                BenKeSearchItemView(parent.context)
            )
        } else {
            // This holder's view is null, which makes onBindViewHolder return before binding.
            BaseViewHolder(null)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // This guards against a null list or a stale position after the list has been replaced.
        if (items == null || position >= items!!.size) return
        if (holder.view == null) return
        holder.bind(items!![position])
    }

    companion object {
        /**
         * 推荐内容
         */
        const val VIEW_TYPE_REC_ITEM = 1
    }
}
