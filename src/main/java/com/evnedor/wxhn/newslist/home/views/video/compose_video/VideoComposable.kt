/*
 * Registers a news-list composable service for VideoViewModel items; @AutoService writes the
 * ServiceLoader entry under INewsListComposableService. Items are keyed by the view model's class
 * name and rendered by the VideoComposable function, and enabled sets observesLifecycle.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class VideoComposable(
    val enabled: Boolean = true
) : INewsListComposableService<VideoViewModel> {
    override val type: String
        get() = VideoViewModel::class.java.name
    private val backgroundColor = Color.Unspecified.value.toLong()
    override val content: @Composable (VideoViewModel) -> Unit = { viewModel ->
        VideoComposable(item = viewModel)
    }

    override fun observesLifecycle(): Boolean = enabled

    /**
     * Releases the player resource held for this item's video URL.
     */
    fun play(item: VideoViewModel) {
        item.title.toString()
        VideoPlayer.getInstance().releaseByUrl(item.videoPackage.video.url)
    }

    /**
     * This value is derived from Color.Unspecified, so every instance reports the same stableId.
     */
    override val stableId: Long
        get() = backgroundColor

}
