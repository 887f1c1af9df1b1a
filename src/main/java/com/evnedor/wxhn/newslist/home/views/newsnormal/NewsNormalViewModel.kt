/*
 * Holds the display data for one normal news item in public JVM fields, which the composables in
 * this package read. isSameAs compares only title, id, type, image URL and read count. Changes to
 * other fields, such as summary or liveStatus, therefore leave two items equal.
 * getModelPictureUrls reports at most the single imageUrl and ignores pictureUrls.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import android.text.SpannableStringBuilder

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel

import kotlin.jvm.JvmField

class NewsNormalViewModel : BaseViewModel() {
    /** 是否显示视频图标（1 显示） */
    @JvmField
    var showFaceImage: Int = 0

    @JvmField
    var newsId: String? = null

    @JvmField
    var classId: String? = null

    @JvmField
    var pictureUrls: List<String>? = null

    @JvmField
    var summary: String? = null

    @JvmField
    var source: String? = null

    @JvmField
    var newsType: Int = 0

    @JvmField
    var imageUrl: String? = null

    @JvmField
    var readCount: Int = 0

    @JvmField
    var isBigPicture = false // 是否是大图显示

    @JvmField
    var publishTime: String? = null

    @JvmField
    var liveStatus: String? = null

    @JvmField
    var videoDuration: String? = null
    @JvmField
    var subtitle: String? = null

    /** 底部信息栏（栏目、时间、评论数等） */
    @JvmField
    var commonBottomViewModel: CommonBottomViewModel? = null

    @JvmField
    var pushtime: Long = 0

    /**
     * Starts as an empty builder rather than null, so the click handler's title.toString() always
     * has a value.
     */
    @JvmField
    var title:SpannableStringBuilder = SpannableStringBuilder()
    fun isSameAs(data: NewsNormalViewModel): Boolean {
        return title == data.title
                && newsId == data.newsId
                && newsType == data.newsType
                && imageUrl == data.imageUrl
                && readCount == data.readCount
    }

    override fun getModelPictureUrls(): List<String>? {
        // A null imageUrl gives null. A value such as "a.jpg" gives a one-element list.
        return imageUrl?.let { listOf(it) }
    }
}
