/*
 * Holds a hot-list card's top image, its more link and the news items under it. items is a fixed
 * list that callers add to rather than replace.
 */
package com.evnedor.wxhn.newslist.home.views.benshipin

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtItemViewModel

/** 热榜卡片（本视频版的核心要闻模块）：顶部图、更多链接和几条新闻 */
class BenReBangViewModel : BaseViewModel() {
    var imgUrl: String? = null
    var url: String? = null
    val items: ArrayList<GcdtItemViewModel> = ArrayList()
}
