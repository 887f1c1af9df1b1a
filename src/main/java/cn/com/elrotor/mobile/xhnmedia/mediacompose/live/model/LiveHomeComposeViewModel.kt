/*
 * Compose-facing ViewModel that owns a LiveHomeComposeModel, listens to it, and copies each result
 * into three long-lived section models that the UI reads. refresh and loadNextPage raise their
 * loading flags before delegating to the model. onLoadFinish and onLoadFail clear those flags and
 * set viewStatus. The refresh indicator is held for at least a second, measured from the last
 * refresh() call. The model is built with only this listener, so its module_id keeps the default
 * "" and requests carry no module filter.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live.model

import android.os.Handler
import android.os.Looper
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

/**
 * 直播频道ViewModel
 */
class LiveHomeComposeViewModel : ViewModel(),
    IBaseModelListener<List<BaseViewModel>> {

    /**
     * Set from the failing response's message, or "" when there is no response or message.
     */
    var errorMessage: String = ""
    /**
     * The three section models are stable instances that are changed in place, so the UI can keep
     * references to them across loads.
     */
    val liveModel = LiveViewModel() // 用于管理直播列表的状态
    val reviewModel = LiveReviewModel() // 用于管理精彩回放列表的状态
    val noticeModel = LiveNoticeViewModel() // 用于管理直播预告列表的状态
    // 加载更多状态
    var isLoadingMore by mutableStateOf(false)
    // 下拉刷新状态
    var isRefreshing by mutableStateOf(false)
    /**
     * Starts as LOADING and changes only inside the two load callbacks.
     */
    var viewStatus = mutableStateOf(ViewStatus.LOADING)

    // 最小刷新时间为1秒
    private var lastRefreshTime: Long = System.currentTimeMillis()
    /**
     * Example: when refresh() ran at time t and a result arrives at t+300 ms, the flag clears
     * after a 700 ms delay, while a result at t+1500 ms clears it at once. Before any refresh, the
     * time is measured from construction.
     */
    private fun finishAfterMinDelay() {
        // 如果已超过一秒，则立即关闭刷新状态
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            isRefreshing = false
        } else {
            // 否则，使用 Handler 来延迟刷新状态的关闭
            Handler(Looper.getMainLooper()).postDelayed(
                { isRefreshing = false },
                1000 - (System.currentTimeMillis() - lastRefreshTime)
            )
        }
    }

    // 数据模型，负责与后端API交互获取数据
    private val model = LiveHomeComposeModel(this)

    // 加载更多数据
    fun loadNextPage() {
        // 设置加载更多状态为true
        isLoadingMore = true
        model.loadNextPage()
    }

    // 数据加载失败时的回调
    override fun onLoadFail(
        baseModel: MvvmBaseModel<*, *>?,
        typedResponse: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        // 检查是否所有数据列表都为空，为空则展示错误状态
        if (noticeModel.dataList.isEmpty() && liveModel.dataList.isEmpty() && reviewModel.dataList.isEmpty()) {
            // The error screen appears only when nothing is shown; otherwise the existing content
            // stays visible.
            viewStatus.value = ViewStatus.REFRESH_ERROR
        }

        errorMessage = typedResponse?.message ?: ""
        // 设置刷新状态为false
        finishAfterMinDelay()
        // 设置加载更多状态为false
        isLoadingMore = false
    }

    // 刷新数据
    fun refresh() {
        // 设置刷新状态为true
        isRefreshing = true
        model.refresh()
        // The timestamp is taken after model.refresh() returns, so the one-second minimum counts
        // from that point.
        lastRefreshTime = System.currentTimeMillis()
    }

    // 数据加载完成时的回调
    override fun onLoadFinish(
        baseModel: MvvmBaseModel<*, *>?,
        dataList: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        if (!dataList.isNullOrEmpty()) {
            // The cast depends on the model posting a LiveHomeViewModel at index 0; any other type
            // there throws ClassCastException.
            val liveHomeViewModel = dataList[0] as LiveHomeViewModel
            // When no PagingResult is passed, the load is treated as a later page.
            val firstPage = pageResult.firstOrNull()?.isFirstPage == true
            // 直播预告
            if (firstPage || !liveHomeViewModel.pre.dataList.isEmpty()) {
                // A section is overwritten on a refresh or when the new page has items for it, so an
                // empty section on a later page keeps the previous data.
                noticeModel.total = liveHomeViewModel.pre.total
                noticeModel.dataList.clear()
                noticeModel.dataList.addAll(liveHomeViewModel.pre.dataList)
                noticeModel.module_id = liveHomeViewModel.pre.module_id
            }
            // 直播
            if (firstPage || !liveHomeViewModel.ing.dataList.isEmpty()) {
                liveModel.total = liveHomeViewModel.ing.total
                liveModel.dataList.clear()
                liveModel.dataList.addAll(liveHomeViewModel.ing.dataList)
                liveModel.module_id = liveHomeViewModel.ing.module_id
            }
            // 精彩回放
            if (!liveHomeViewModel.off.dataList.isEmpty()) {
                // 判断是否需要刷新,是则清空数据(加载更多则不用)
                if (liveHomeViewModel.off.isRefresh) {
                    // This branch needs a non-empty off list, so a refresh that returns no replays
                    // keeps the earlier replay items.
                    reviewModel.dataList.clear()
                    reviewModel.dataList.addAll(liveHomeViewModel.off.dataList)
                } else {
                    // Later pages grow the list; for example, 10 loaded items plus a page of 10
                    // gives 20.
                    reviewModel.dataList.addAll(liveHomeViewModel.off.dataList)
                }
            }

            // 检查是否所有数据列表都为空，为空则展示空状态
            if (noticeModel.dataList.isEmpty() && liveModel.dataList.isEmpty() && reviewModel.dataList.isEmpty()) {
                // EMPTY is checked after merging, so a later page with no items still shows
                // content when earlier data remains.
                viewStatus.value = ViewStatus.EMPTY
            } else {
                viewStatus.value = ViewStatus.SHOW_CONTENT
            }
        }

        // This also runs for a null or empty result, so the loading flags clear while viewStatus
        // keeps its previous value.
        finishAfterMinDelay()
        // 设置加载更多状态为false
        isLoadingMore = false
    }
}
