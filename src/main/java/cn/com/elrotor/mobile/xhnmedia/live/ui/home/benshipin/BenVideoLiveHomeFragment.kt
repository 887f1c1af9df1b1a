/*
 * Shows a two-column, pull-to-refresh grid of live content backed by BenVideoLiveViewModel.
 * Pull-down and the tips retry both go through refreshData, which asks the view model to refresh,
 * and pull-up asks it for the next page. Each response lands in onNetworkResponded. It counts the
 * live-type items for the item decoration, closes both refresh indicators, and fills the adapter
 * only for a first page.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoLiveBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.LiveHomeItemDecoration
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.VideoLiveHomeRvAdapter
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

@StabilityInferred(parameters = 0)
class BenVideoLiveHomeFragment : MvvmFragment<FragmentVideoLiveBinding, BenVideoLiveViewModel, BaseViewModel>() {
    private var moduleId: String = ""
    private var liveCount = 0
    private val adapter = VideoLiveHomeRvAdapter()
    /**
     * One decoration instance is kept for the fragment's life, so each response can update its
     * live count in place.
     */
    private val itemDecoration = LiveHomeItemDecoration()
    /**
     * True only for non-null items of the three live view-model types, and these are the items
     * counted for the decoration.
     */
    private fun isLiveItem(model: BaseViewModel?): Boolean {
        return model != null && (model is LiveNoticeViewModel ||
                model is LiveViewModel ||
                model is LiveReviewHeadModel)
    }

    override fun getFragmentTag(): String = "BenLiveFragment"
    override fun getLayoutId(): Int = R.layout.fragment_video_live
    override fun createViewModel(): BenVideoLiveViewModel = createBenViewModel()
    fun createBenViewModel(): BenVideoLiveViewModel = BenVideoLiveViewModel()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing arguments bundle or a missing key leaves moduleId as an empty string.
        moduleId = arguments?.getString("module_id") ?: ""
    }

    override fun onNetworkResponded(data: ArrayList<BaseViewModel>?, firstPage: Boolean) {
        data?.let { items ->
            if (items.isNotEmpty()) {
                // The count is reset and rebuilt from this response alone, and only when the
                // response has items. A null or empty response leaves the previous count with the
                // decoration. For a page holding a LiveViewModel, a LiveReviewHeadModel and one
                // other item, the decoration gets 2.
                liveCount = 0
                items.forEach { item ->
                    if (isLiveItem(item)) {
                        liveCount++
                    }
                }
                itemDecoration.setLiveItemCount(liveCount)
            }
        }
        (viewDataBinding as FragmentVideoLiveBinding).refreshLayout.finishRefresh()
        (viewDataBinding as FragmentVideoLiveBinding).refreshLayout.finishLoadMore()
        // Both indicators are closed on every response, whichever request started it. Only a first
        // page marks the screen as loaded and replaces the adapter's items; later pages change
        // only the live count above.
        if (firstPage) {
            showSuccess()
            adapter.setItems(data)
        }
    }


    override fun onViewCreated() {
        // The list and its listeners are only set up while the fragment has a context.
        if (context != null) {
            (viewDataBinding as FragmentVideoLiveBinding).recyclerView.layoutManager = GridLayoutManager(context, 2)
            (viewDataBinding as FragmentVideoLiveBinding).recyclerView.addItemDecoration(itemDecoration)
            (viewDataBinding as FragmentVideoLiveBinding).recyclerView.adapter = adapter
            (viewDataBinding as FragmentVideoLiveBinding).refreshLayout.setOnLoadMoreListener { loadNextPageFor(this, it) }
            (viewDataBinding as FragmentVideoLiveBinding).refreshLayout.setRefreshHeader(ClassicsHeader(activity))
            (viewDataBinding as FragmentVideoLiveBinding).refreshLayout.setOnRefreshListener(::onRefreshRequested) //刷新
            // The retry action from the tips view takes the same path as pull-to-refresh.
            initTips((viewDataBinding as FragmentVideoLiveBinding).refreshLayout, { retryRefresh(this) }, false)
        }
    }

    /**
     * Shared by pull-to-refresh and the tips retry. Refresh is switched on again before the view
     * model reloads.
     */
    private fun refreshData() {
        (viewDataBinding as FragmentVideoLiveBinding).refreshLayout.setEnableRefresh(true)
        (viewModel as BenVideoLiveViewModel).refresh()
    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        refreshData()
    }

    private fun retryRefresh(fragment: BenVideoLiveHomeFragment) {
        refreshData()
    }

    /**
     * Pull-up handler that asks the view model for the next page.
     */
    private fun loadNextPageFor(fragment: BenVideoLiveHomeFragment, refreshLayout: RefreshLayout) {
        (viewModel as BenVideoLiveViewModel).loadNextPage()
    }
}
