/*
 * Wraps one news view model as a row of the full editor-picks list, with flags for a date header
 * and a footer.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * 主编推荐整页列表的一行：包着一条新闻条目；同一天的第一条显示日期头，最后一条显示尾部。
 * type 为行的样式（0 普通新闻行）。
 */
class EditorSubViewModel(val type: Int) : BaseViewModel() {
    /**
     * Assign this before the first read, or lateinit throws.
     */
    lateinit var newsViewModel: BaseViewModel
    var showHeader = false
    var showFooter = false
}
