/*
 * Shows a SearchResultServiceViewModel in the service layout. Each bind puts the model into the
 * data binding, loads its item models into the view's single adapter, and attaches a scrolling
 * chips layout manager to the grid.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview

import android.content.Context
import android.view.View
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchServiceViewBinding
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ChipsLayoutManager

class SearchResultServiceView : BaseCustomView<SearchServiceViewBinding, SearchResultServiceViewModel> {

    /**
     * Made once per view and reused by every bind, so a rebind only swaps its items.
     */
    private val adapter = ServiceRecyclerViewAdapter()

    constructor(context: Context?) : super(context)

    override fun setViewLayoutId(): Int {
        return R.layout.search_service_view
    }

    override fun setDataToView(data: SearchResultServiceViewModel) {
        dataBinding!!.viewModel = data
        // The identity map only retypes each item model as BaseComposableModel for the adapter;
        // nothing is converted.
        adapter.setItems(data.serviceItemViewViewModels.map<BaseViewModel, BaseComposableModel> { it })

         // A new layout manager is created on every bind, with scrolling enabled before it is attached.
         val chipsLayoutManager = ChipsLayoutManager().apply { isCanScroll = true }
        dataBinding!!.serviceGridView.layoutManager = chipsLayoutManager
        dataBinding!!.serviceGridView.adapter = adapter
    }

    override fun onRootClick(view: View) {

    }
}
