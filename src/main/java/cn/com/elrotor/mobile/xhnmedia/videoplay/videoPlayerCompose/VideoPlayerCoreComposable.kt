/*
 * Shows a video player view only on the pager's settled page while no drag is in progress, and
 * reacts to changes in its play state. The private factory builds a VideoPlayerAndroidView from
 * the view model, slider state and player type, and starts playback at once. A LaunchedEffect
 * watches the play state. On completion or a successful error retry, it advances the pager,
 * wrapping to the first page. playerType 0 routes player calls to VideoHomePlayer and 1 to
 * VideoDetailPlayer. isShowCommentDialog is written by the comment button's dialog callback and
 * makes a finished video replay instead of paging away.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.composables.VocAndroidView
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import java.util.Objects
import xyz.doikki.videoplayer.player.VideoView

/**
 * Calls play() immediately after construction, so the view starts playing as soon as the factory
 * creates it.
 */
private fun Context.createVideoPlayerView(
    model: VideoViewModel,
    sliderPosition: MutableState<Float>,
    playerType: Int
): VideoPlayerAndroidView {
    return VideoPlayerAndroidView(
        this,
        model,
        sliderPosition,
        playerType
    ).apply {
        play()
    }
}

@Composable
fun VideoPlayerCoreComposable(
    sliderPosition: MutableState<Float>,
    viewModel: VideoViewModel,
    pagerState: PagerState,
    index: Int,
    isShowCommentDialog: MutableState<Boolean>,
    playerType: Int = 0
) {
    // Only the settled page hosts the player
    if (index == pagerState.settledPage && !VideoHomePlayer.getInstance().draggingState.value) {
        Objects.toString(viewModel.title)
        pagerState.settledPage

        val modifier = Modifier.fillMaxSize()

        // The lambda receives the Context and builds the player through the factory above, filling
        // the page.
        VocAndroidView({ ctx: Context ->
            ctx.createVideoPlayerView(
                model = viewModel,
                sliderPosition = sliderPosition,
                playerType = playerType
            )
        }, modifier)

        val value = viewModel.videoPackage.videoPlayState.value
        // Keyed on the play state read during composition, so the block reruns when a
        // recomposition sees a different state value.
        LaunchedEffect(value) {
            // The state is read again inside the coroutine rather than reusing the captured key.
            val playState = viewModel.videoPackage.videoPlayState.value.toInt()
            // Playback completion moves the pager on to the next page, unless the comment dialog or
            // full screen is open, in which case the same video restarts instead.
            if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                Objects.toString(viewModel.title)
                // Only player types 0 and 1 check for replay; any other type always pages on
                // completion.
                if (playerType == 0) {
                    if (isShowCommentDialog.value || VideoHomePlayer.getInstance().isFullScreen) {
                        VideoHomePlayer.getInstance().replayFromStart()
                        return@LaunchedEffect
                    }
                } else if (playerType == 1) {
                    if (isShowCommentDialog.value || VideoDetailPlayer.getOrCreateInstance().isFullScreen()) {
                        VideoDetailPlayer.getOrCreateInstance().replay()
                        return@LaunchedEffect
                    }
                }
                // Next page with wraparound: with pageCount 5 and currentPage 4, (4 + 1) % 5 = 0
                // scrolls back to the first page.
                val currentPage = pagerState.currentPage + 1
                val totalPage = pagerState.pageCount
                val targetPage = currentPage % totalPage
                pagerState.animateScrollToPage(targetPage)
            }
            val currentPlayState = viewModel.videoPackage.videoPlayState.value.toInt()
            if (currentPlayState == VideoView.STATE_ERROR) {
                Objects.toString(viewModel.title)
                Objects.toString(viewModel.videoPackage.videoPlayState.value)
                // For type 0 the home player's retry result is used; the detail player is retried
                // only for type 1, so any other type yields false and stays put.
                val replayResult = if (playerType == 0) {
                    VideoHomePlayer.getInstance().retryReplay()
                } else {
                    false
                }
                val isReplay = replayResult || if (playerType == 1) {
                    VideoDetailPlayer.getOrCreateInstance().retryReplay()
                } else {
                    false
                }
                // The pager moves on only when the retry call returns true, using the same
                // wraparound step as completion.
                if (isReplay) {
                    val currentPage = pagerState.currentPage + 1
                    val totalPage = pagerState.pageCount
                    val targetPage = currentPage % totalPage
                    pagerState.animateScrollToPage(targetPage)
                }
            }
            Objects.toString(viewModel.title)
            Objects.toString(viewModel.videoPackage.videoPlayState.value)
        }
    }
}
