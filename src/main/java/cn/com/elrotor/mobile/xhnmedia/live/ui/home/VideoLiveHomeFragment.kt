/*
 * Shows the live home list in a two-column grid with pull-to-refresh and load-more, backed by
 * VideoLiveViewModel. onAttach fills moduleId from the arguments, and createViewModel passes that
 * id on. Each response recounts the notice, live and review-header items for the item decoration,
 * then ends the refresh and load-more animations. Only first-page results replace the adapter's
 * items.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoLiveBinding
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel

/**
 * @Description 直播首页
 */
class VideoLiveHomeFragment : MvvmFragment<FragmentVideoLiveBinding, VideoLiveViewModel,
        BaseViewModel>() {

    /**
     * 列表中直播预告、直播中、直播回顾头部模块的个数
     */
    private var liveCount = 0

    /**
     * 直播moduleId
     */
    private var moduleId = ""

    private val adapter = VideoLiveHomeRvAdapter()

    /**
     * A single instance is kept so that setLiveItemCount updates the decoration already attached
     * to the list in onViewCreated.
     */
    private val itemDecoration = LiveHomeItemDecoration()

    private fun refreshData() {
        val viewDataBinding = viewDataBinding as FragmentVideoLiveBinding
        viewDataBinding.refreshLayout.setEnableRefresh(true) //启用刷新功能
        viewModel!!.refresh()
    }

    override fun createViewModel(): VideoLiveViewModel {
        return VideoLiveViewModel(moduleId)
    }

    /**
     * Only these three header types count; any other type returns false.
     */
    private fun isLiveItem(viewModel: BaseViewModel?): Boolean {
        return if (viewModel == null) {
            false
        } else viewModel is LiveNoticeViewModel || viewModel is LiveViewModel || viewModel is LiveReviewHeadModel
    }

    override fun getFragmentTag(): String {
        return "LiveFragment"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_live
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        moduleId = arguments?.getString("module_id") ?: ""
    }

    override fun onNetworkResponded(
        viewModels: ArrayList<BaseViewModel>?,
        isFirstPage: Boolean
    ) {
        // A null or empty response keeps the previous count; for example, a page with no items
        // leaves the count from the last non-empty page.
        if (viewModels != null && viewModels.size > 0) {
            liveCount = 0
            for (viewModel in viewModels) {
                if (isLiveItem(viewModel)) {
                    liveCount++
                }
            }
            itemDecoration.setLiveItemCount(liveCount)
        }
        val viewDataBinding = viewDataBinding as FragmentVideoLiveBinding
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
        // Only the first page replaces the adapter's items through setItems.
        if (isFirstPage) {
            showSuccess()
            adapter.setItems(viewModels)
        }
    }

    override fun onViewCreated() {
        // Without a context, no layout manager, adapter or listeners are attached.
        if (context == null) {
            return
        }
        val binding = viewDataBinding as FragmentVideoLiveBinding
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnLoadMoreListener { viewModel!!.loadNextPage() }
        binding.refreshLayout.setOnRefreshListener { refreshData() }
        // Retrying from the tips view takes the same path as pull-to-refresh.
        initTips(binding.refreshLayout, { refreshData() }, false)
    }
}
