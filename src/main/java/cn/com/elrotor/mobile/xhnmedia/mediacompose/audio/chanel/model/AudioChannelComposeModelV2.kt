/*
 * Compose view model for an audio channel screen that owns an AudioChanelModel and acts as its
 * listener. refresh and loadNextPage set the loading flags and start the model. onLoadFinish and
 * onLoadFail then fill the detail and broadcast state, set the screen status and clear the flags.
 * The refresh indicator stays visible for at least one second, timed from lastRefreshTime.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.model

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean.AudioChannelDetailViewModel

class AudioChannelComposeModelV2(channelId:String) : ViewModel(), IBaseModelListener<List<BaseViewModel>> {

    var errorMessage:String = ""
    val detailState: MutableState<AudioChannelDetailViewModel?> = mutableStateOf(null)
    /**
     * A plain list, not snapshot state, so Compose does not watch additions to it. It changes
     * together with statusState and loadingState.
     */
    private val broadcastsState:MutableList<AiBroadcastViewModel> = mutableListOf()

    val broadcasts:List<AiBroadcastViewModel>
        get() = broadcastsState

    private val loadingState: MutableState<Boolean> = mutableStateOf(false)

     var isLoading:Boolean
        get() = loadingState.value
        set(value){
            loadingState.value = value
        }

    private val refreshingState: MutableState<Boolean> = mutableStateOf(false)

    var isRefreshing:Boolean
        get() = refreshingState.value
        set(value){
            refreshingState.value = value
        }

    var statusState: MutableState<ViewStatus> = mutableStateOf(ViewStatus.LOADING)

    val model : AudioChanelModel = AudioChanelModel(
        channelId,
        this
    )

    /**
     * The start time of the latest refresh, used by hideRefreshAfterMinimum for the one-second
     * minimum.
     */
    var lastRefreshTime = System.currentTimeMillis()

    private fun hideRefreshAfterMinimum() {
        if(System.currentTimeMillis() - lastRefreshTime > 1000){
            isRefreshing = false
        }else{
            // Waits out the rest of the second. Example: a load that ends 300 ms after refresh
            // clears the flag 700 ms later.
            Handler(Looper.getMainLooper()).postDelayed({ isRefreshing = false }, 1000 - (System.currentTimeMillis() - lastRefreshTime))
        }
    }

    fun loadNextPage(){
        loadingState.value = true
        model.loadNextPage()
    }



    fun refresh(){
        isRefreshing = true
        // Clears old items before reloading, because onLoadFinish only appends.
        broadcastsState.clear()
        model.refresh()
        lastRefreshTime = System.currentTimeMillis()
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        // Shows the error status only when nothing is listed, so an error on a later page keeps
        // the items already shown.
        if(broadcasts.isEmpty()){
            statusState.value = ViewStatus.REFRESH_ERROR
        }
        errorMessage = response?.message.orEmpty()
        hideRefreshAfterMinimum()
        loadingState.value = false
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        // The detail item replaces detailState, and broadcasts are appended across pages. Other
        // item types are ignored.
        list?.forEach {
            if (it is AudioChannelDetailViewModel) {
                detailState.value = it
            } else if (it is AiBroadcastViewModel) {
                broadcastsState.add(it)
            }
        }
        // The status depends only on broadcasts, so a page with only a detail header counts as
        // EMPTY.
        statusState.value = if (broadcasts.isEmpty()) {
            ViewStatus.EMPTY
        } else {
            ViewStatus.SHOW_CONTENT
        }
        hideRefreshAfterMinimum()
        loadingState.value = false
    }
}
