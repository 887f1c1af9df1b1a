/*
 * Lays out a video card as a Box whose children are drawn in call order, so each later layer sits
 * over the earlier ones. The player, preparation, live-state, mute and completion layers all read
 * the same view model, and three of them share the isVideoStart state.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.utils.ClipHelper
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoContentComposable(
    isVideoStart: MutableState<Boolean>,
    viewModel: VideoViewModel
) {
    Box(
        ClipHelper.clip(
            3,
            Modifier
                .padding(top = 9.intDpToDimen())
                .fillMaxHeight()
                .fillMaxWidth()
                .height(151.intDpToDimen())
        )){
        // Called first so the player sits at the bottom, beneath every overlay.
        VideoPlayCoreComposable(isVideoStart, viewModel)
        VideoPrepareComposable(viewModel, isVideoStart)
        LiveStateOverlay(viewModel)
        // Receives this Box's scope through this, so it can position itself within the box.
        VideoMuteAndLiveComposable(this, viewModel, isVideoStart)
        VideoCompleteComposable(viewModel)
    }
}
