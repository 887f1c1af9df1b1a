/*
 * Holds the data for one big-picture news card, mostly as public JvmField properties that other
 * code fills in. isLive is worked out from the router's newsType on each read, not stored.
 * getModelPictureUrls builds a one-element list from imageUrl, or returns null when imageUrl is
 * null.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture

import android.text.SpannableStringBuilder
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType

class BigPictureViewModel : BaseViewModel() {
    @JvmField
    var tid: String? = null
    @JvmField
    var pushtime: Long = 0
    @JvmField
    var liveVisable: Boolean = false
    @JvmField
    var commonBottomViewModel: cn.com.elrotor.mobile.common.customview.CommonBottomViewModel? = null
    /** 直播以视频播放时的视频项 */
    @JvmField
    var listVideoViewModel: BaseViewModel? = null


    @JvmField
    var subtitle: String? = null
    @JvmField
    var coverUrl: String? = null
    @JvmField
    var imageUrl: String? = null
    override fun getModelPictureUrls(): List<String>? {
        return imageUrl?.let {
            listOf(it)
        }
    }

    /**
     * summary starts as an empty builder rather than null.
     */
    @JvmField
    var summary = SpannableStringBuilder()

    @JvmField
    var isVideo: Boolean = false

    // 是否是直播
    val isLive: Boolean
        get()= router.newsType == NewsType.LIVE_BROADCAST

    // 直播状态
    @JvmField
    var liveStatus : String? = null
    @JvmField
    var pictureUrls: List<String>? = null
    @JvmField
    var label: String? = null

    var parentViewModel: BaseViewModel? = null
}
