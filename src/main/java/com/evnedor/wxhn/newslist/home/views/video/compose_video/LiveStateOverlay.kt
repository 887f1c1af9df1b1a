/*
 * Draws a video's live-state badge as a full-size layer over its cover.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/** 在封面上叠加直播状态角标（VideoLiveStateComposable 需要 BoxScope，这里给它一层铺满的 Box） */
@Composable
fun LiveStateOverlay(video: VideoViewModel) {
    // fillMaxSize makes the Box span the whole cover, so the badge aligns against the cover rather
    // than a wrapped size.
    Box(modifier = Modifier.fillMaxSize()) {
        VideoLiveStateComposable(this, video)
    }
}
