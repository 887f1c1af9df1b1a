/*
 * Sends like requests through VideoZanModel and records news likes in SharedPreferencesTools.
 * Every request reports only to one shared listener, which logs the result.
 */
package com.evnedor.wxhn.newslist.home.views.video.zan

import android.util.Log
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools

/**
 * 列表视频点赞：记下本地已赞，并用 VideoZanModel 上报。
 * zan / saveZan 按视频（新闻）id 点赞；addZan 按点赞对象 id（话题等）点赞。
 */
object VideoZanUtil {

    /**
     * Shared by all requests and returns nothing to callers, so a failed request still leaves the
     * local like that saveZan saved.
     */
    private val listener = object : IBaseModelListener<VocBaseResponse> {
        override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: VocBaseResponse?, vararg pagingResult: PagingResult?) {
            Log.d("VideoZan", "ok")
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, response: VocBaseResponse?, vararg pagingResult: PagingResult?) {
            Log.e("VideoZan", "failed: " + response?.message)
        }
    }

    @JvmStatic
    fun saveZan(newsId: String?) {
        if (newsId.isNullOrEmpty()) return
        // VideoZanModel 对已赞过的 id 不再发请求，所以先发请求再记本地
        VideoZanModel(listener).setVideoId(newsId)
        SharedPreferencesTools.saveNewsZan(newsId)
    }

    /**
     * Same as saveZan, exposed to Java as a static method.
     */
    @JvmStatic
    fun zan(newsId: String?) = saveZan(newsId)

    /**
     * Unlike saveZan, this records nothing locally; null or empty ids are ignored.
     */
    @JvmStatic
    fun addZan(targetId: String?) {
        if (targetId.isNullOrEmpty()) return
        VideoZanModel(listener).setZanTargetId(targetId)
    }
}
