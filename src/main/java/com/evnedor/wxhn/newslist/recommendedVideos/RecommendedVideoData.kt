/*
 * Mutable holder of the recommended-video page's data. The three read-only properties return the
 * backing fields as they stand at each read, so assigning currentVideo also changes baseViewModel.
 */
package com.evnedor.wxhn.newslist.recommendedVideos

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem

/**
 * 推荐视频页的数据：当前视频（currentVideo，页面顶部播放的那条）、推荐列表和分享文字。
 * baseViewModel / items / shareText 是页面读取时用的名字。
 */
class RecommendedVideoData : BaseViewModel() {
    var news: XhnRmtNewsItem? = null
    var currentVideo: BaseViewModel? = null
    var shareDesc: String? = null
    var recommendList: List<BaseViewModel> = emptyList()

    val baseViewModel: BaseViewModel? get() = currentVideo
    val items: List<BaseViewModel> get() = recommendList
    val shareText: String? get() = shareDesc
}
