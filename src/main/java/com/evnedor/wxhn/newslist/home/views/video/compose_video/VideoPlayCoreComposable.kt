/*
 * Hosts the native video view once the caller sets isVideoStart. It creates a VideoAndroidView
 * that starts playback as soon as it is built. It clears the flag when the play state drops to 0,
 * which removes the view on recomposition.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.composables.VocAndroidView
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import java.util.Objects

@Composable
fun VideoPlayCoreComposable(isVideoStart: MutableState<Boolean>, viewModel: VideoViewModel) {
    if (isVideoStart.value) {
        Objects.toString(viewModel.title)
        // remember(viewModel) keeps the factory stable. The view is built, and playback started,
        // once each time this branch enters composition.
        VocAndroidView(
            factory = remember(viewModel) {
                { ctx: Context -> createVideoView(viewModel, ctx) }
            },
            modifier = Modifier
                .fillMaxSize()
        )

        // 播放状态为 0 时重置 isVideoStart
        LaunchedEffect(viewModel.videoPackage.getVideoPlayState().value) {
            // The effect is keyed on the play state, so it reruns on each change and acts only
            // when the state is 0.
            if (viewModel.videoPackage.getVideoPlayState().value == 0) {
                isVideoStart.value = false
            }
        }
    }
}

private fun createVideoView(viewModel: VideoViewModel, ctx: Context): VideoAndroidView {
    val view = VideoAndroidView(ctx, viewModel)
    view.startPlayback()
    return view
}
