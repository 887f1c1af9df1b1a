/*
 * A video controller for the banner player that supplies no layout of its own (layout id 0) and
 * needs no player-state setup; BannerVideoPlayerV2 attaches each item's prepare view to it
 * instead.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.controller.BaseVideoController

class BannerVideoController : BaseVideoController {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return 0
    }

    fun initPlayerState() {
        // 无需初始化播放状态
    }

}
