/*
 * Displays a search result's channel entries as a recycler list. setDataToView binds the view
 * model, loads its channel item models into the one adapter this view holds, then attaches that
 * adapter with a new scrollable ChipsLayoutManager, so each rebind replaces the layout manager.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchChannelViewBinding
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ChipsLayoutManager

/**
 * 搜索结果中的频道视图
 */
class SearchResultChannelView : BaseCustomView<SearchChannelViewBinding, SearchResultChannelViewModel> {
    constructor (context: Context?) : super(context) {

    }

    override fun setViewLayoutId(): Int {
        return R.layout.search_channel_view
    }

    @JvmField
    val adapter = ChannelRecyclerViewAdapter()

    override fun setDataToView(data: SearchResultChannelViewModel) {
        dataBinding!!.setViewModel(data)
        // The identity map only copies the items into a new list before they reach the adapter.
        adapter.setItems(data.channelItemViewViewModels.map {
            it
        })
        val manager = ChipsLayoutManager()
        manager.isCanScroll = true
        dataBinding!!.recyclerView.layoutManager = manager
        dataBinding!!.recyclerView.adapter = adapter
    }

    override fun onRootClick(view: View) {

    }

}
