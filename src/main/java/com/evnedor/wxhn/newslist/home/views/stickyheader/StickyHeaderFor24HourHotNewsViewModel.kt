package com.evnedor.wxhn.newslist.home.views.stickyheader

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * showIndicator defaults to true, so callers that pass only a title get the icon layout.
 */
class StickyHeaderFor24HourHotNewsViewModel(
    title: String,
    showIndicator: Boolean = true
) : BaseViewModel() {

    /**
     * Every instance sets the inherited stickyHeader flag at construction, whatever arguments are
     * given.
     */
    init {
        isStickyHeader = true
    }

    // When true, an indicator icon is drawn before the title.
    var showIndicator: Boolean = showIndicator

    var title: String = title
}
