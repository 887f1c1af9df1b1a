/*
 * Builds each row's view from its nullable composable model by giving every position its own view
 * type, position plus ITEM_TYPE_OFFSET. onCreateViewHolder subtracts the offset to find the model,
 * then asks the service registered under the model's class name to build the view. Binding only
 * falls back to the base adapter for models with no such service. onPause, onResume and onDestroy
 * write a status into each non-null model's composableStatus.
 */
package com.evnedor.wxhn.newslist.willremove.basenewslist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.recyclerview.BaseRecyclerViewAdapter
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.base.util.Logcat

@Deprecated("")
open class BaseNewsListRecyclerViewAdapter(items: List<BaseComposableModel?>) : BaseRecyclerViewAdapter() {

    init {
        @Suppress("UNCHECKED_CAST")
        mItems.addAll(items)
    }

    override fun getItemCount(): Int {
        // A null or empty list reports zero rows.
        return if (mItems != null && mItems.size > 0) {
            mItems.size
        } else 0
    }

    /**
     * Keeps the given list reference instead of copying it, then redraws every row.
     */
    override fun setItems(mItems: List<BaseComposableModel?>) {
        this.mItems = mItems
        notifyDataSetChanged()
    }

    fun getModelAt(position: Int): BaseComposableModel{
        return mItems[position] as BaseComposableModel
    }

    /**
     * 创建ViewHolder，视图由模型对应的服务生成
     *
     * @param parent
     * @param viewType 条目位置加上 ITEM_TYPE_OFFSET
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        Logcat.D("Tracer1","onCreateViewHolder")
        // Turns the view type back into a position, for example 100003 becomes index 3. Holders
        // are pooled by view type, so a holder is reused only at the same position. A null model
        // or a class with no registered service throws here.
        val model = mItems[viewType - ITEM_TYPE_OFFSET]

        val viewConverter: INewsListComposableService<*> = NewsListComposableServiceManager.getService(model!!.javaClass.name)!!
        val view: View = viewConverter.convertToView(model, parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return BaseViewHolder(view, 0)


    }

    override fun onBindViewHolder(holder: BaseViewHolder, index: Int) {

        if (index < mItems.size) {
            val model = mItems[index]
            // Only models whose class has no registered service go to the base adapter's binding.
            if (NewsListComposableServiceManager.getService(model!!.javaClass.name) != null) {

            } else {
                super.onBindViewHolder(holder, index)
            }
        }

    }

    /** The page's pause, resume and destroy reach its rows' composables as their models' status. */
    fun onPause() = setItemsStatus(ComposableStatus.ON_PAUSED)

    fun onResume() = setItemsStatus(ComposableStatus.ON_RESUMED)

    fun onDestroy() = setItemsStatus(ComposableStatus.ON_PAUSED)

    private fun setItemsStatus(status: ComposableStatus) {
        mItems?.forEach { it?.composableStatus?.value = status }
    }

    override fun getItemViewType(position: Int): Int {
        return position + ITEM_TYPE_OFFSET
    }

    companion object {
        /**
         * Added to each position in getItemViewType and removed in onCreateViewHolder.
         */
        const val ITEM_TYPE_OFFSET = 100000
    }
}
