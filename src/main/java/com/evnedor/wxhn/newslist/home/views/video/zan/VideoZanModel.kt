/*
 * Sends a like request for a video and reports the outcome through the supplied listener. A setter
 * stores an id and then calls refresh, and autoLoad is false, so fetchData reads whichever ids the
 * setters left behind. fetchData picks one of three routes: the XhnRmt or self-media interface for
 * channel-nine or XhnRmt news, the cloud addZan call when a target id is set, and otherwise the
 * cloud addZanWithType call. Coroutine responses go to onResult or onError, while the cloud calls
 * hand their result to a BaseObserver built from this model.
 */
package com.evnedor.wxhn.newslist.home.views.video.zan

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.MediaUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface

class VideoZanModel(private val iBaseModelListener: IBaseModelListener<VocBaseResponse>) :
    MvvmBaseModel<VocBaseResponse, VocBaseResponse>(
        false,
        null,
        null,
        listener = iBaseModelListener,
        autoLoad = false
    ) {

    private var videoId: String? = null
    private var zanTargetId: String? = null

    /**
     * Unlike setVideoId, this setter performs no already-liked check before refreshing.
     */
    fun setZanTargetId(zanTargetId: String?) {
        this.zanTargetId = zanTargetId
        refresh()
    }

    /**
     * If the preferences mark this id as already liked, nothing is stored and no request is made,
     * so the field keeps its previous value.
     */
    fun setVideoId(videoId: String?) {
        if (!SharedPreferencesTools.isZanned(videoId)) {
            this.videoId = videoId
            refresh()
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Both generic types are VocBaseResponse, so the same response is posted as the raw and the
     * converted result.
     */
    override fun onResult(t: VocBaseResponse, isEmpty: Boolean) {
        postResult(t, t, isEmpty)
    }

    override suspend fun fetchData() {
        // A null videoId is checked as an empty string here.
        if (ComposeBaseApplication.isChannelNine || MediaUtil.isXhnRmtNews(videoId ?: "")) {
            // The cast lets the code add keys, but it throws ClassCastException if the common
            // params are not a HashMap.
            val param = ApixhncloudApi.getCommonParams() as HashMap<String, String>
            param["id"] = videoId ?: ""
            if (!BaseRouter.isRouterId(videoId)) {
                val apiService = XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
                // The `!!` throws if the application instance is null, and the app id is sent as a
                // string.
                when (val response = apiService.updateNews(videoId ?: "", ComposeBaseApplication.instance!!.appId.toString())) {
                    is NetworkResponse.ApiError -> onError(ResponseThrowable("点赞失败", Throwable(), 0))
                    is NetworkResponse.NetworkError -> onError(ResponseThrowable("点赞失败", Throwable(), 0))
                    is NetworkResponse.Success -> onResult(response.body, false)
                    is NetworkResponse.UnknownError -> onError(ResponseThrowable("点赞失败", Throwable(), 0))
                    // A null response is reported as a failure, with the same message and code 0
                    // as the other failures.
                    null -> onError(ResponseThrowable("点赞失败", Throwable(), 0))
                }
            } else {
                // 自媒体号内容改用自媒体号接口
                param["id"] = BaseRouter.getNewsIdFromString(videoId)
                // The router id is first replaced by the news id parsed from it, and any result
                // other than Success counts as a failure.
                val response = ZimeitiHaoInterfaceInstance.getInstance()
                    .updateNewsComment(param)
                if (response is NetworkResponse.Success) {
                    onResult(response.body, false)
                } else {
                    onError(ResponseThrowable("点赞失败", Throwable(), 0))
                }
            }
        } else if (!TextUtils.isEmpty(zanTargetId)) {
            val param = ApixhncloudApi.getCommonParams() as HashMap<String, String>
            param["id"] = zanTargetId ?: ""
            ApixhncloudApi.getApiService(QxrmtApiInterface::class.java).addZan(param)
                .subscribe(BaseObserver(this, this))
        } else {
            // This is the fallback when no target id is set: it likes videoId directly with type
            // "8".
            val param = ApixhncloudApi.getCommonParams() as HashMap<String, String>
            param["id"] = videoId ?: ""
            param["type"] = "8"
            ApixhncloudApi.getApiService(QxrmtApiInterface::class.java).addZanWithType(param)
                .subscribe(BaseObserver(this, this))
        }
    }
}
