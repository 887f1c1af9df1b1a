/*
 * Provides the banner player's controller without a layout of its own, since getLayoutId returns
 * 0. It only hosts components added at runtime, such as BannerVideoPlayer's prepare view.
 */
package com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.AttrRes
import androidx.compose.runtime.internal.StabilityInferred

import xyz.doikki.videoplayer.controller.BaseVideoController

@StabilityInferred(parameters = 1)
class BannerVideoController : BaseVideoController {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?,@AttrRes defStyleAsset:Int) : super(context, attributeSet,defStyleAsset)

    override fun getLayoutId(): Int {
        return 0
    }

}
