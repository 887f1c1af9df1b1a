/*
 * Recycler adapter that shows each BenKeRecItem as a BenKeRecItemView; any other item type gets a
 * holder without a view, which binding skips. setItems swaps the list and redraws all rows, while
 * replaceItems only swaps it, so the caller must refresh the view itself.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.views

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem

class BenKeRecAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var items: List<BaseViewModel>? = ArrayList()
    override fun getItemCount(): Int = items?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // Only BenKeRecItem has a real view type; every other item maps to -1.
        return when (items!![position]) {
            is BenKeRecItem -> VIEW_TYPE_REC_ITEM
            else -> -1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(mItems: List<BaseViewModel>) {
        items = mItems
        notifyDataSetChanged()
    }

    fun getItems(): List<BaseViewModel>? {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var holder: BaseViewHolder
        when (viewType) {
            VIEW_TYPE_REC_ITEM -> {
                val view = BenKeRecItemView(parent.context)
                holder = BaseViewHolder(view)
            }
            else -> {
                // Unknown types get a holder with a null view, so onBindViewHolder never binds
                // them.
                holder = BaseViewHolder(null)
            }
        }


        return holder
    }


    fun replaceItems(list: List<BaseViewModel>?) {
        this.items = list
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Skips a null list, a position past the end after replaceItems shrank the list, and
        // view-less holders; for example, with three items, position 3 is not bound.
        if (items != null && position < items!!.size && holder.view != null) {
            holder.bind(items!![position])
        }
    }

    companion object {
        const val VIEW_TYPE_REC_ITEM = 1
    }
}
