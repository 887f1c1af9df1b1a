/*
 * Holds only mutable fields, filled by whoever builds the card. title starts as an empty
 * SpannableStringBuilder, which can carry spans, and publish_time defaults to 0.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel

import android.text.SpannableStringBuilder
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** 专题 / 合集卡片里的一条文章：标题、图、所属栏目，以及用于打开它的列表条目 viewModel */
class ZhuantiTextViewModel : BaseViewModel() {
    var tid: String? = null
    var class_id: String = ""
    var class_name: String? = null
    var news_type: String? = null
    var picture_url: String? = null
    var title = SpannableStringBuilder()
    var publish_time: Long = 0
    var viewModel: BaseViewModel? = null
    var isFirstModel = false
    var isLastModel = false
}
