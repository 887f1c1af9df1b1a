/*
 * Loads one page of the audio main screen and turns the response bean into view models for the
 * listener. fetchData requests currentPage through MediaApiInterface and passes a successful body
 * to onResult; the ApiError, NetworkError, UnknownError and null cases go to loadFail. On the
 * first page, onResult builds the top broadcast item, the 24H group and the newspaper group. On
 * every page it adds one channel item per entry, then postResult hands the list to the listener
 * given in the constructor.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnmedia.mediacompose.api.MediaApiInterface
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.Audio24HViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.AudioChannelViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.AudioNewsPaperViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean

class MediaAudioListModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<MediaAudioDataBean, List<BaseViewModel>>(
    false,
    "",
    null,
    listener = iBaseModelListener
) {

    /**
     * Reports exceptions from the base loading path as an ordinary load failure that carries the
     * throwable's message.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onResult(bean: MediaAudioDataBean, isRefresh: Boolean) {
        val viewModels = ArrayList<BaseViewModel>()
        // The header items are built only on the first page, so later pages yield channel items
        // alone and the listener keeps its earlier header states.
        if (isFirstPage()) {
            // AI广播真人播
            bean.data?.top?.let {
                val aiBroadcastViewModel = AiBroadcastViewModel()
                aiBroadcastViewModel.type = it.type
                aiBroadcastViewModel.id = it.id.toString()
                aiBroadcastViewModel.pic = it.pic
                aiBroadcastViewModel.title = it.title
                aiBroadcastViewModel.content = it.content
                aiBroadcastViewModel.audioUrl = it.audioUrl
                aiBroadcastViewModel.url = it.url
                // duration is filled from publishDate and falls back to 0 when that is null.
                aiBroadcastViewModel.duration = it.publishDate ?: 0L
                viewModels.add(aiBroadcastViewModel)
            }

            // 24H播出
            bean.data?.hour24?.let {
                // An empty 24H list adds no group, so the listener's 24H state keeps its previous
                // value instead of receiving an empty group.
                if (it.isEmpty()) return@let
                val audio24HViewModel = Audio24HViewModel()
                it.forEach {
                    val ali = AiBroadcastViewModel()
                    ali.id = it.tid
                    ali.title = it.title
                    ali.content = it.content
                    ali.url = it.url
                    ali.pic = it.pic
                    ali.type = it.type
                    ali.audioUrl = it.audioUrl
                    audio24HViewModel.data.add(ali)
                }
                viewModels.add(audio24HViewModel)
            }

            // 电子报
            bean.data?.newspaper?.let {
                // Unlike the 24H group, this group is added whenever newspaper is non-null, even
                // when its inner list is empty.
                val audioNewsPaperViewModel = AudioNewsPaperViewModel()
                audioNewsPaperViewModel.date = it.date
                it.data.forEach {
                    val ali = AiBroadcastViewModel()
                    // Newspaper items store their id in paperId, with null turned into "", while
                    // 24H items put tid into id.
                    ali.paperId = it.id ?: ""
                    ali.title = it.title
                    ali.content = it.content
                    ali.url = it.url
                    ali.pic = it.pic
                    ali.type = it.type
                    ali.audioUrl = it.audioUrl
                    audioNewsPaperViewModel.data.add(ali)
                }
                viewModels.add(audioNewsPaperViewModel)
            }
        }

        // 频道列表
        bean.data?.data?.let {
            if (it.isEmpty()) return@let
            // Each channel entry becomes one AudioChannelViewModel in response order. For example,
            // three entries on the first page give three items placed after the header items.
            it.forEach {
                val audioChannelViewModel = AudioChannelViewModel()
                audioChannelViewModel.id = it.id.toString()
                audioChannelViewModel.type = it.type.toString()
                audioChannelViewModel.name = it.name
                audioChannelViewModel.intro = it.intro
                audioChannelViewModel.orders = it.orders.toString()
                audioChannelViewModel.status = it.status.toString()
                audioChannelViewModel.classId = it.classId.toString()
                audioChannelViewModel.voiceType = it.voiceType
                audioChannelViewModel.voiceText = it.voiceText
                audioChannelViewModel.className = it.className
                audioChannelViewModel.pictureUrl = it.pictureUrl
                audioChannelViewModel.total = it.total.toString()
                audioChannelViewModel.lastTime = it.lastTime
                viewModels.add(audioChannelViewModel)
            }
        }


        // The listener receives the built list in onLoadFinish.
        postResult(bean, viewModels, isRefresh)
    }

    override suspend fun fetchData() {
        // The page number is sent as text; for example, page 2 sends "2".
        val response =
            XhnRmtApi.getService(MediaApiInterface::class.java)
                .getVoiceMain(currentPage.toString())
        // ApiError passes the text of its body, NetworkError and UnknownError pass their exception
        // message, and a null response fails with no message.
        when (response) {
            is NetworkResponse.Success -> onResult(
                response.body,
                false
            )

            is NetworkResponse.ApiError -> loadFail(response.body.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error.message)
            is NetworkResponse.UnknownError -> loadFail(response.error.message)
            null -> loadFail()
        }
    }
}
