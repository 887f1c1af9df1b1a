/*
 * One AI broadcast entry held as plain mutable fields. id mirrors tid, so an entry without a tid
 * has a null id.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import cn.com.elrotor.mobile.base.customview.BaseRouter

/** AI 播报模块的一条：新闻（tid + newsRouter）或一段音频（audioUrl + cover） */
class AiBroadcastItem {
    var tid: String? = null
    var title: String? = null
    var newsRouter: BaseRouter? = null
    var audioUrl: String? = null
    var cover: String? = null

    /** 新闻条目的 id（用于判断刷新后有几条新播报） */
    val id: String? get() = tid
}
