/*
 * Loads one page of an audio channel, by channel id, through the media API and turns the reply
 * into a flat list of view models for the listener. fetchData requests the base model's current
 * page. A success goes to onResult, which builds the list and passes it to postResult. Every other
 * response ends in loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.mediacompose.api.MediaApiInterface
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean.AudioChannelDataBean
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean.AudioChannelDetailViewModel

/**
 *  Compose版对应的MVVM Model
 */
class AudioChanelModel : MvvmBaseModel<AudioChannelDataBean, List<BaseViewModel>> {
    /**
     * Set once in the constructor and sent with every page request in fetchData.
     */
    private val channelId: String
    constructor(channelId: String, iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : super(true, "", null, listener = iBaseModelListener) {
        this.channelId = channelId
    }

    /**
     * Forwards only the error message to loadFail, so the listener gets no other detail from the
     * throwable.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Builds the list in order: the channel detail header, only on the first page, then one item
     * per entry. Example: a first page with a detail and 3 entries gives 4 items with the header
     * at index 0, and a later page with 3 entries gives 3 items.
     */
    override fun onResult(bean: AudioChannelDataBean, fromCache: Boolean) {
        val datas = bean.data?.data
        val arrayList = mutableListOf<BaseViewModel>()

        if(isFirstPage()){
            bean.data?.detail?.let { detail: AudioChannelDataBean.Detail ->
                val audioChannelDetailViewModel = AudioChannelDetailViewModel()
                // A missing id or count becomes "0", and a missing text field becomes "", so the
                // detail view model never holds null.
                audioChannelDetailViewModel.id = (detail.id ?: 0).toString()
                audioChannelDetailViewModel.name = detail.name?:""
                audioChannelDetailViewModel.intro = detail.intro?:""
                audioChannelDetailViewModel.extraInfo = (detail.count ?: 0).toString()
                audioChannelDetailViewModel.pictureUrl = detail.pictureUrl?:""
                arrayList.add(audioChannelDetailViewModel)
            }
        }

        // A null or empty entry list adds nothing, but postResult still runs, with the header
        // alone or an empty list.
        datas?.let {datas:List<AudioChannelDataBean.AudioChannelListData> ->
            if (datas!= null && datas.isNotEmpty()) {
                datas.forEach {
                    val aiBroadcastViewModel = AiBroadcastViewModel()
                    aiBroadcastViewModel.type = it.type?:1
                    aiBroadcastViewModel.id = it.tid.toString()
                    aiBroadcastViewModel.pic = it.pic?:""
                    aiBroadcastViewModel.title = it.title?:""
                    aiBroadcastViewModel.content = it.content?:""
                    aiBroadcastViewModel.audioUrl = it.audioUrl?:""
                    aiBroadcastViewModel.url = it.url?:""
                    aiBroadcastViewModel.position = it.audioDuration?:0
                    aiBroadcastViewModel.duration = (it.publishTime?:0).toLong()
                    arrayList.add(aiBroadcastViewModel)
                }
            }
        }
        // The list is posted even when it is empty, so the base model still finishes the load.
        postResult(bean, arrayList, fromCache)
    }

    /**
     * The page number is sent as text from currentPage, which the base model moves between pages
     * and on refresh.
     */
    override suspend fun fetchData() {
        val mediaApiInterface = XhnRmtApi.getService(MediaApiInterface::class.java)
        val response = mediaApiInterface.getVoiceDetail(channelId, currentPage.toString())
        when (response) {
            is NetworkResponse.Success -> onResult(response.body, false)
            is NetworkResponse.ApiError -> loadFail(response.body.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.UnknownError -> loadFail(response.error.message)
            // A null response still fails the load, with no message.
            null -> loadFail()
        }
    }
}
