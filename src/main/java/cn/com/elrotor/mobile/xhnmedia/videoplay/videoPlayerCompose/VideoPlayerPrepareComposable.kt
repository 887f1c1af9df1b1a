/*
 * Draws a cover-image overlay above a video player, which shows a play button, a loading spinner
 * or a mobile-network prompt depending on the video package's play state. The type argument picks
 * the target: 0 drives the VideoHomePlayer singleton and 1 drives VideoDetailPlayer, and both
 * click handlers below use the same split. A remembered isNeedShow flag, set by an effect whenever
 * the play state changes, decides whether the overlay is drawn at all. Continuing on mobile data
 * first sets a flag on VideoViewManager, then starts the chosen player.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager

/**
 * 视频播放控制组件
 */
@Composable
fun VideoPlayerPrepareComposable(viewModel: VideoViewModel, type: Int = 0){
    val isNeedShow = remember {
        mutableStateOf(true)
    }
    // For type 0 the overlay also stays while the home player reports dragging, so isNeedShow
    // false with dragging true still shows the cover. Type 1 depends on isNeedShow alone, and any
    // other type never draws the overlay, though the effect below still runs for it.
    if ((type == 0 && (isNeedShow.value || VideoHomePlayer.getInstance().draggingState.value)) || (type == 1 && isNeedShow.value)) {
        Box(
            Modifier.fillMaxSize(),
        ) {
            // 视频封面图
            VocAsyncImage(data = viewModel.videoPackage.cover, contentDescription = null, modifier = Modifier.fillMaxSize(), scale = ContentScale.FillWidth)
            // 播放按钮
            if (viewModel.videoPackage.videoPlayState.value == VideoView.STATE_IDLE) {
                // The play button only shows while idle. Preparing shows a spinner and an aborted
                // start shows the mobile-network prompt instead.
                Box(modifier = Modifier
                    .size(34.dpToDimen())
                    .clip(CircleShape)
                    .background(Color(0xCC141416))
                    .align(Alignment.Center)) {
                    AsyncImage(
                        model = R.mipmap.ic_video_play_button,
                        modifier = Modifier
                            .width(13.dpToDimen())
                            .height(16.dpToDimen())
                            .align(Alignment.Center)
                            .noAnimateClick {
                                // The handler toggles rather than only starting, because it checks
                                // whether the player is playing and pauses in that case.
                                onPlayPauseClick(type)
                            },
                        contentDescription = null)
                }
            }
            // 加载中
            if (viewModel.videoPackage.videoPlayState.value == VideoView.STATE_PREPARING) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Color.White)
            }
            // 移动网络播放提示
            if (viewModel.videoPackage.videoPlayState.value == VideoView.STATE_START_ABORT) {
                // The whole black column takes the click, not just the red 继续播放 label, so a tap
                // anywhere on the prompt continues playback.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                        .noAnimateClick {
                            onMobilePlayClick(type)
                        }
                ) {
                    VocText(text = "您正在使用移动网络，继续播放将消耗流量", color = Color.White, fontSize = 11.sp, modifier = Modifier.padding(bottom = 13.dpToDimen()))
                    VocText(text = "继续播放", color = Color.White, fontSize = 11.sp, modifier = Modifier
                        .clip(RoundedCornerShape(10.dpToDimen()))
                        .background(Color(0xFFF84B45))
                        .padding(
                            horizontal = 14.dpToDimen(),
                            vertical = 3.dpToDimen()
                        ),)
                }
            }
        }
    }
    // Keyed on the play state, so the effect restarts on each state change. Idle shows the
    // overlay again; playing hides it after a 200 ms delay, which keeps the cover up briefly once
    // playback begins.
    LaunchedEffect(key1 = viewModel.videoPackage.videoPlayState.value) {
        // Only idle and playing change the flag. Preparing, start-abort and any other state leave
        // isNeedShow as the last idle or playing state set it, so the spinner and prompt rely on
        // the overlay still being visible.
        when (viewModel.videoPackage.videoPlayState.value) {
            VideoView.STATE_IDLE -> isNeedShow.value = true
            VideoView.STATE_PLAYING -> {
                // The posted callback is not cancelled when the state changes or the composable
                // leaves composition, so it can still set isNeedShow to false 200 ms after the playing
                // state has passed.
                Handler(Looper.getMainLooper()).postDelayed({
                    isNeedShow.value = false
                }, 200)
            }
        }
    }
}

/**
 * Type 0 reads isPlaying as a property on the VideoHomePlayer instance, while type 1 calls
 * isPlaying() on the instance that getOrCreateInstance returns. Any other type value does nothing.
 */
private fun onPlayPauseClick(type: Int) {
    when (type) {
        0 -> {
            if (VideoHomePlayer.getInstance().isPlaying) {
                VideoHomePlayer.getInstance().pause()
            } else {
                VideoHomePlayer.getInstance().start()
            }
        }
        1 -> {
            if (VideoDetailPlayer.getOrCreateInstance().isPlaying()) {
                VideoDetailPlayer.getOrCreateInstance().pausePlayback()
            } else {
                VideoDetailPlayer.getOrCreateInstance().startPlayback()
            }
        }
    }
}

private fun onMobilePlayClick(type: Int) {
    // The flag is set before the start call below so that the call already sees it. It is stored
    // on the shared VideoViewManager instance rather than on the player chosen by type.
    VideoViewManager.instance().setPlayOnMobileNetwork(true)
    // Unlike the play button handler, this one always starts and never pauses, since the prompt
    // only appears after a start was aborted.
    when (type) {
        0 -> {
            VideoHomePlayer.getInstance().start()
        }
        1 -> {
            VideoDetailPlayer.getOrCreateInstance().startPlayback()
        }
    }
}
