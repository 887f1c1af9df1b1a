/*
 * Hosts the list of live-now videos: a single-column, pull-to-refresh RecyclerView fed by a
 * VideoLivingViewModel built from the module_id intent extra. Refresh and the tips retry call the
 * view model's refresh, pull-up calls loadNextPage, and responses arrive in onNetworkResponded.
 * The shared VideoPlayer is paused when the screen pauses and released when it is destroyed.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.living

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityVideoLivingBinding

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

@StabilityInferred(parameters = 0)
class VideoLivingActivity :
    MvvmActivity<ActivityVideoLivingBinding, VideoLivingViewModel, BaseViewModel?>(),
    View.OnClickListener {
    private var moduleId: String = ""
    private var layoutManager: LinearLayoutManager? = null
    private val adapter: LiveRvAdapter = LiveRvAdapter(arrayListOf(), 0)

    override fun createViewModel(): VideoLivingViewModel {
        return VideoLivingViewModel(moduleId)
    }

    override fun getFragmentTag(): String = "VideoLivingActivity"

    override fun getLayoutId(): Int = R.layout.activity_video_living

    override fun getImmersedTopView(): View {
        return (viewDataBinding as ActivityVideoLivingBinding).rootLl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate because createViewModel passes moduleId to the view model, so
        // it must already be set for anything the base onCreate does. A missing extra becomes an
        // empty string.
        moduleId = intent.getStringExtra("module_id").orEmpty()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated() {
        // The activity is passed as the title bar's click listener, and onClick acts only on
        // common_left.
        initCommonTitleBar("正在直播", this)

        layoutManager = LinearLayoutManager(this)
        viewDataBinding.recyclerView.layoutManager = layoutManager
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.refreshLayout.setOnRefreshListener { handleRefresh(this, it) }
        viewDataBinding.refreshLayout.setOnLoadMoreListener { handleLoadMore(this, it) }
        viewDataBinding.refreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        initTips(viewDataBinding.refreshLayout, { handleTipsRetry(this) }, *booleanArrayOf(false))
    }

    private fun handleRefresh(activity: VideoLivingActivity, refreshLayout: RefreshLayout) {
        activity.viewModel.refresh()
    }

    private fun handleLoadMore(activity: VideoLivingActivity, refreshLayout: RefreshLayout) {
        activity.viewModel.loadNextPage()
    }

    private fun handleTipsRetry(activity: VideoLivingActivity) {
        activity.viewModel.refresh()
    }

    /**
     * Indicators close on every response. Only a first page marks success and replaces the adapter
     * contents, with null data turned into an empty list copied into a new ArrayList.
     */
    override fun onNetworkResponded(data: List<BaseViewModel?>?, firstPage: Boolean) {
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
        if (firstPage) {
            showSuccess()
            adapter.setItems(ArrayList(data.orEmpty()))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> finish()
        }
    }

    /**
     * Playback goes through the shared VideoPlayer instance, so leaving the screen pauses it and
     * destroying the screen releases it.
     */
    override fun onPause() {
        super.onPause()
        VideoPlayer.getInstance().pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayer.getInstance().release()
    }
}
