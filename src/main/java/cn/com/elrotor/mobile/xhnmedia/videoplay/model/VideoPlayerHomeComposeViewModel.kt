/*
 * Screen state for a live-home page: the pre-live, in-progress and replay sections, a load status,
 * and refresh and load-more flags. refresh and loadNextPage set their flag and then call
 * VideoPlayerHomeComposeModel, which reports back through onLoadFinish or onLoadFail. Both
 * callbacks clear the two flags.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.model

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.home.LiveHomeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewModel

class VideoPlayerHomeComposeViewModel : ViewModel(), IBaseModelListener<List<BaseViewModel>> {

    /**
     * Holds the message from the last failure. It is an empty string when the response or its
     * message is null.
     */
    var errorMessage: String = ""

    /**
     * Starts as LOADING. It becomes EMPTY or SHOW_CONTENT after a load, or REFRESH_ERROR after a
     * failure when nothing is shown yet.
     */
    var viewStatus: MutableState<ViewStatus> = mutableStateOf(ViewStatus.LOADING)

    // 直播中
    val liveViewModel = LiveViewModel()

    // 直播回顾
    val reviewModel = LiveReviewModel()

    // 直播通知
    val noticeModel = LiveNoticeViewModel()

    /**
     * Backed by Compose state so that composables reading isLoadingMore recompose when it changes.
     */
    private var loadingMore by mutableStateOf(false)
    var isLoadingMore: Boolean
        get() {
            return loadingMore
        }
        set(value) {
            loadingMore = value
        }

    private var refreshing by mutableStateOf(false)
    var isRefreshing: Boolean
        get() {
            return refreshing
        }
        set(value) {
            refreshing = value
        }

    val model = VideoPlayerHomeComposeModel(this)
    /**
     * Reset by refresh and read by hideRefreshAfterDelay to set a minimum time for the spinner.
     */
    private var lastRefreshTime: Long = System.currentTimeMillis()

    /**
     * Keeps the refresh indicator up for at least 1000 ms after lastRefreshTime. For example, if a
     * result arrives 300 ms after the refresh, clearing is posted to the main looper 700 ms later.
     * After 1000 ms have passed, it clears at once.
     */
    private fun hideRefreshAfterDelay() {
        val diff = System.currentTimeMillis() - lastRefreshTime
        // 防止下拉刷新撤回的效果太快
        if (diff > 1000) {
            isRefreshing = false
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ isRefreshing = false },
                1000 - (System.currentTimeMillis() - lastRefreshTime)
            )
        }
    }

    fun loadNextPage() {
        isLoadingMore = true
        model.loadNextPage()
    }

    fun refresh() {
        isRefreshing = true
        model.refresh()
        // The time is taken after model.refresh() returns, so the one-second minimum counts from
        // that point.
        lastRefreshTime = System.currentTimeMillis()
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        list?.takeIf { it.isNotEmpty() }?.let {
            // Only the first element is read, and it must be a LiveHomeViewModel or the cast
            // throws.
            val homeViewModel = it[0] as LiveHomeViewModel
            // A section with an empty list leaves what was shown before in place.
            if (homeViewModel.pre.dataList.isNotEmpty()) {
                noticeModel.total = homeViewModel.pre.total
                noticeModel.dataList.clear()
                noticeModel.dataList.addAll(homeViewModel.pre.dataList)
                // router：暂时没传
                noticeModel.module_id = homeViewModel.pre.module_id
            }
            if (homeViewModel.ing.dataList.isNotEmpty()) {
                liveViewModel.total = homeViewModel.ing.total
                liveViewModel.dataList.clear()
                liveViewModel.dataList.addAll(homeViewModel.ing.dataList)
                // router：暂时没传
                liveViewModel.module_id = homeViewModel.ing.module_id
            }
            if (homeViewModel.off.dataList.isNotEmpty()) {
                // A refreshed replay page replaces the list. Any other page is added to the end,
                // so replays build up across pages.
                if (homeViewModel.off.isRefresh) {
                    reviewModel.dataList.clear()
                    reviewModel.dataList.addAll(homeViewModel.off.dataList)
                } else {
                    reviewModel.dataList.addAll(homeViewModel.off.dataList)
                }
            }
            // The status depends on all three stored lists together, not only on this response.
            if (noticeModel.dataList.isEmpty() && liveViewModel.dataList.isEmpty() && reviewModel.dataList.isEmpty()) {
                viewStatus.value = ViewStatus.EMPTY
            } else {
                viewStatus.value = ViewStatus.SHOW_CONTENT
            }
        }
        // Runs even for a null or empty list; in that case viewStatus is left as it was.
        hideRefreshAfterDelay()
        isLoadingMore = false
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        // If content is already on screen, a failure leaves it visible and only records the
        // message.
        if (noticeModel.dataList.isEmpty() && liveViewModel.dataList.isEmpty() && reviewModel.dataList.isEmpty()) {
            viewStatus.value = ViewStatus.REFRESH_ERROR
        }
        errorMessage = response?.message ?: ""
        hideRefreshAfterDelay()
        isLoadingMore = false
    }

}
