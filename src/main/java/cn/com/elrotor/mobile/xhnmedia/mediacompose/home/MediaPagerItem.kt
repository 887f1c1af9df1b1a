/*
 * Chooses which composable fills a media pager page from its index alone, so reordering the
 * branches moves pages between positions; an index outside 0 to 3 shows nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.home

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.MediaAudioComposable
import cn.com.elrotor.mobile.xhnmedia.mediacompose.live.LiveHomeComposable
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.WitnessHomeComposable
import cn.com.elrotor.mobile.xhnmedia.videoplay.VideoPlayerHome

/**
 * One page of the media home pager (see ComposableSingletons.kt, lambda-1): 0 video, 1 audio,
 * 2 live, 3 witness; other indices render nothing.
 */
@Composable
fun MediaPagerItem(page: Int) {
    when (page) {
        0 -> VideoPlayerHome()
        1 -> MediaAudioComposable()
        2 -> LiveHomeComposable()
        3 -> WitnessHomeComposable()
        else -> {}
    }
}
