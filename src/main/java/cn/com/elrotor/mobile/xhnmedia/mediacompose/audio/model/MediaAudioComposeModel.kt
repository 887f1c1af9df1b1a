/*
 * Holds the Compose state for an audio page and receives load results from the MediaAudioListModel
 * it creates with itself as listener. refresh and loadNextPage raise the matching flag and then
 * ask the list model to load. onLoadFinish sorts each returned item by type into the three
 * single-value states or the channels list, then sets viewStatus. onLoadFail switches to an error
 * status only when nothing has been loaded yet. Both callbacks clear the loading-more flag at once
 * and the refreshing flag through a delayed clear, and getCombinedData flattens the broadcast, 24H
 * and newspaper items into one list.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.Audio24HViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.AudioChannelViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.AudioNewsPaperViewModel

class MediaAudioComposeModel : ViewModel(),
    IBaseModelListener<List<BaseViewModel>> {

    /**
     * Holds the last failure message, or "" when the response or its message is null; it is a
     * plain field, so changing it alone does not trigger recomposition.
     */
    var errorMessage = ""

    val aiBroadcastState = mutableStateOf<AiBroadcastViewModel?>(null)
    val audio24HState = mutableStateOf<Audio24HViewModel?>(null)
    val newsPaperState = mutableStateOf<AudioNewsPaperViewModel?>(null)
    /**
     * A plain list, not snapshot state. Only refresh clears it and onLoadFinish appends to it, so
     * channels from every loaded page accumulate across loadNextPage calls.
     */
    val channels: MutableList<AudioChannelViewModel> = ArrayList()

    private val loadingMore = mutableStateOf(false)
    private val refreshing = mutableStateOf(false)

    var isLoadingMore: Boolean
        get() = loadingMore.value
        set(value) {
            loadingMore.value = value
        }

    var isRefreshing: Boolean
        get() = refreshing.value
        set(value) {
            refreshing.value = value
        }

    /**
     * 页面视图状态
     */
    var viewStatus = mutableStateOf(ViewStatus.LOADING)

    /**
     * Created with this model as listener, so its results come back through onLoadFinish or
     * onLoadFail below.
     */
    val listModel = MediaAudioListModel(this)


    /**
     * Starts at construction, so the first load is also held to the minimum display window.
     */
    var lastRefreshTime = System.currentTimeMillis()

    // Keeps the refresh indicator visible for at least one second after the refresh started
    private fun hideRefreshAfterDelay() {
        val elapsedTime = System.currentTimeMillis() - lastRefreshTime
        val remainingTime = 1000L

        // For example, if 300 ms have elapsed, a clear is posted on the main looper about 700 ms
        // later; if 1200 ms have elapsed, the flag clears at once. The delay is recomputed from
        // the clock, so it can be slightly shorter than 1000 minus the elapsed time.
        if (elapsedTime > remainingTime) {
            isRefreshing = false
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                isRefreshing = false
            }, remainingTime - (System.currentTimeMillis() - lastRefreshTime))
        }
    }

    fun loadNextPage() {
        isLoadingMore = true
        listModel.loadNextPage()
    }

    fun refresh() {
        isRefreshing = true
        // Cleared before reloading so the new first page does not append to old channels. The
        // three single-value states are kept until new values replace them.
        channels.clear()
        listModel.refresh()
        // The minimum display window for the refresh indicator is measured from this point.
        lastRefreshTime = System.currentTimeMillis()

    }

    /**
     * Builds the list in a fixed order: the broadcast item, then the 24H items, then the newspaper
     * items. Any null state or null data is skipped, so the result can be empty.
     */
    fun getCombinedData(): ArrayList<AiBroadcastViewModel> {
        val combinedList = ArrayList<AiBroadcastViewModel>()

        // Add the AI broadcast state data
        aiBroadcastState.value?.let {
            combinedList.add(it)
        }

        // Add the Audio 24H channel data
        audio24HState.value?.data?.let {
            combinedList.addAll(it)
        }

        // Add the Newspaper channel data
        newsPaperState.value?.data?.let {
            combinedList.addAll(it)
        }

        return combinedList
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        // Switches to the error status only when nothing at all is held, so a failed refresh or
        // load-more keeps existing content on screen.
        if (aiBroadcastState.value == null
            && audio24HState.value == null
            && newsPaperState.value == null
            && channels.isEmpty()
        ) {
            viewStatus.value = ViewStatus.REFRESH_ERROR
        }
        errorMessage = response?.message ?: ""
        hideRefreshAfterDelay()
        isLoadingMore = false

    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        // A later item of the same type overwrites the earlier single state, and types not listed
        // are ignored. A null list changes no data, only the status below.
        list?.forEach {
            when (it) {
                is AiBroadcastViewModel -> {
                    aiBroadcastState.value = it
                }

                is Audio24HViewModel -> {
                    audio24HState.value = it
                }

                is AudioNewsPaperViewModel -> {
                    newsPaperState.value = it
                }

                is AudioChannelViewModel -> {
                    channels.add(it)
                }
            }
        }

        // Content kept from earlier loads counts here, so EMPTY is set only when all four sources
        // are still empty.
        if (aiBroadcastState.value == null
            && audio24HState.value == null
            && newsPaperState.value == null
            && channels.isEmpty()
        ) {
            viewStatus.value = ViewStatus.EMPTY
        } else {
            viewStatus.value = ViewStatus.SHOW_CONTENT
        }

        // onLoadFail clears both flags the same way.
        hideRefreshAfterDelay()
        isLoadingMore = false
    }
}
