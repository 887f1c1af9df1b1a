/*
 * Builds BenVideoDetailParams for a video collection and starts the media module's live home
 * screen, passing the params as one JSON string.
 */
package com.evnedor.wxhn.newslist.home.views.video

import android.text.TextUtils
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * 打开视频合集：与 IntentUtil 中合集分支一样，拼 BenVideoDetailParams 交给视听模块播放。
 */
object VideoColletionUtil {

    @JvmStatic
    fun openCollection(collectionId: String?, collectionTitle: String?, collectionUrl: String?, videoId: String? = null, classId: String? = null) {
        // A null or empty collectionId returns without opening anything, so every later step has a
        // real collection.
        if (TextUtils.isEmpty(collectionId)) return
        val params = BenVideoDetailParams()
        // Missing values are sent as empty strings, never null, so a null videoId gives videoId
        // "".
        params.classId = classId ?: ""
        params.videoId = videoId ?: ""
        params.collectionId = collectionId ?: ""
        params.collectionTitle = collectionTitle ?: ""
        params.collectionUrl = collectionUrl ?: ""
        // The params are serialised with Gson before the media service receives them.
        SPIInstance.media.startLiveHomeActivity(GsonUtils.toJson(params))
    }

    /** 从列表视频条目打开它所在的合集 */
    @JvmStatic
    fun openCollection(model: VideoViewModel) {
        // news_id becomes videoId and channel_id becomes classId. An item without a collection_id
        // opens nothing.
        openCollection(model.collection_id, model.collection_title, model.collection_url, model.news_id, model.channel_id)
    }

    @JvmStatic
    fun open(model: VideoViewModel?) {
        // A null model does nothing.
        if (model != null) openCollection(model)
    }
}
