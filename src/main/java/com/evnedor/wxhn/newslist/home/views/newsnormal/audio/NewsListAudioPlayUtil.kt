/*
 * Fetches a news item's broadcast list from the remote API and hands it to the shared audio
 * player. getAudioListAndPlay launches a coroutine in the object's viewModelScope and requests the
 * index broadcast for the app id, class id and news id. On success it maps the body through
 * toAiBroadcastList and then starts playback. Any non-success response shows a short toast on the
 * main thread, and exceptions thrown during the request or the mapping are only logged.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal.audio

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import kotlinx.coroutines.launch

/**
 * {desc 新闻列表语音朗读工具类}
 */
object NewsListAudioPlayUtil: ViewModel() {
    /**
     * Returns at once, because the request and the playback happen later in the launched
     * coroutine, so callers get no result and no error signal.
     */
    fun getAudioListAndPlay(newsId: String, classId: String) {
        viewModelScope.launch {
            try {
                // 1. 从 API 获取数据
                val response = XhnRmtApi.instance.createService(NewsListModuleXhnRmtApiInterface::class.java)
                    .getIndexBroadcast(ComposeBaseApplication.instance?.appId, classId, newsId)

                // 2. 处理 API 响应
                when (response) {
                    is NetworkResponse.Success -> {
                        val response: NewsAudioListBean = response.body
                        // 3. 将 API 返回的数据转换为 AI 播放器需要的格式
                        val playList = response.toAiBroadcastList()
                        // 4. 将转换后的列表设置给 AI 播放器并开始播放
                        if (playList.isNotEmpty()) {
                            // Playback starts at index 0, the first converted item; if no audio
                            // player is registered, the safe call skips playback silently.
                            SPIInstance.audioPlayer?.startAudio(playList, 0)
                        }
                    }
                    else -> {
                        // 网络请求失败的处理，在 UI 线程中提示
                        Handler(Looper.getMainLooper()).post {
                            // With no application instance the toast is skipped.
                            ComposeBaseApplication.instance?.let { application ->
                                Toast.makeText(application, "请求数据发生错误,请稍候重试", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 异常处理，如JSON解析异常
                Log.e("NewsListAudioPlayUtil", "getAudioListAndPlay: Caught exception: ${e.message}")
            }
        }
    }

    /**
     * Null fields fall back to empty strings, type to 1 and duration to 0; a null data list yields
     * an empty list; null items are skipped.
     */
    private fun NewsAudioListBean.toAiBroadcastList(): List<AiBroadcastViewModel> {
        val list = mutableListOf<AiBroadcastViewModel>()
        // Null items are dropped before mapping, so the result keeps the data order without the
        // nulls; for example, [a, null, b] gives two entries.
        data?.filterNotNull()?.forEach { item ->

            var viewModel = AiBroadcastViewModel().apply {
                id = item.tid ?: ""
                title = item.title ?: ""
                content = item.content ?: ""
                url = item.url ?: ""
                pic = item.pictureUrl ?: ""
                type = item.type ?: 1
                audioUrl = item.audioUrl ?: ""
                duration = item.publishTime ?: 0L
            }

            list.add(viewModel)
        }
        return list
    }
}
