/*
 * RecyclerView adapter that shows a list of BaseViewModel entries. Each BenBaoLiaoListItem gets
 * view type 1 and is drawn by a BenBaoLiaoItemView inside a BaseViewHolder. Any other entry gets
 * -1 and a holder built with null. setItems swaps the list and redraws every row, while
 * setItemsWithoutNotify swaps it without telling the RecyclerView.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListItem
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.view.BenBaoLiaoItemView

/**
 * 报料列表adapter
 */
@StabilityInferred(parameters = 0)
class BenBaoLiaoListAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        //报料条目布局 类型
        const val viewTypeItem = 1
    }

    private var items: List<BaseViewModel>? = null

    init {
        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (items!![position] is BenBaoLiaoListItem) {
            return viewTypeItem
        }
        return -1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<BaseViewModel>?) {
        // A null argument is ignored and the current list stays. A non-null list is stored as the
        // same reference, not copied.
        items?.let {
            this.items = it
            notifyDataSetChanged()
        }
    }

    fun getItems(): List<BaseViewModel>? {
        return items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        when (viewType) {
            viewTypeItem -> return BaseViewHolder(
                BenBaoLiaoItemView(
                    parent.context
                )
            )
        }
        return BaseViewHolder(null)
    }

    /**
     * Unlike setItems, this accepts null, which makes getItemCount report 0. No notify call is
     * made, so the caller must trigger the redraw.
     */
    fun setItemsWithoutNotify(items: List<BaseViewModel>?) {
        this.items = items
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        items?.let {
            // Guards against a position past the end if the list was swapped without a notify.
            if (position < it.size) {
                holder.bind(items!![position])
            }
        }
    }
}
