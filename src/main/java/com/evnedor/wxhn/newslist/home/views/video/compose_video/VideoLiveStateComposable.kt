/*
 * Draws the live-status badge over a video card inside the caller's BoxScope. The liveStatus value
 * is passed as text to LiveStatusComposable.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.common.customview.NewsType
import com.evnedor.wxhn.newslist.home.views.newsnormal.LiveStatusComposable
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoLiveStateComposable(boxScope: BoxScope, viewModel: VideoViewModel) {
    when (viewModel.IsAtlas) {
        10 -> {
            LiveStatusComposable(viewModel.liveStatus.toString(), boxScope)
        }
        else -> {
            // A null router makes this comparison false, so no badge is drawn. An IsAtlas of 10
            // skips this check entirely.
            if (viewModel.router?.newsType == NewsType.LIVE_BROADCAST) {
                LiveStatusComposable(viewModel.liveStatus.toString(), boxScope)
            }
        }
    }
}
