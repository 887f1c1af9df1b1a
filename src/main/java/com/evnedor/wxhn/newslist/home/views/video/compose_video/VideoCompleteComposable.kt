/*
 * Draws an overlay on a video item only while its play state equals 5, and composes nothing for
 * any other state. The overlay has a caption and two buttons. The first button replays through the
 * shared VideoPlayer singleton. The second opens a fixed in-app scheme URL through
 * SPIInstance.umeng, using the application instance as context.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.roundClip
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoCompleteComposable(
    viewModel: VideoViewModel
) {
    // 5: playback has finished
    if (viewModel.videoPackage.videoPlayState.value == 5) {
        // fillMaxSize makes the tinted box cover the full space its parent allots, and the caption
        // column is then anchored to the box's top centre, 50 units down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(parseColorOrDefault("#8F000000").toULong()))
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 50.intDpToDimen())
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VocText(text = "前往观看更多热点视频", color = Color.White, fontSize = 12.sp())
                Row(
                    modifier = Modifier.padding(top = 15.intDpToDimen())
                ) {
                    // Background and clickable are chained onto whatever roundClip returns, so the
                    // tint and the tap area act on the 74 by 22 area that roundClip wraps.
                    Row(
                        modifier = roundClip(
                            11, Modifier
                                .width(74.intDpToDimen())
                                .height(22.intDpToDimen())
                        )
                            .background(Color(parseColorOrDefault("#76ffffff").toULong()))
                            .clickable(onClick = ::replayVideoAction),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Padding comes after size, so the 3-unit end gap is taken from inside the
                        // 12-unit icon box rather than added beside it.
                        vocAsyncImage(
                            url = R.mipmap.video_replay,
                            modifier = Modifier
                                .size(12.intDpToDimen())
                                .padding(end = 3.intDpToDimen())
                        )
                        VocText(text = "重播", color = Color.White, fontSize = 10.sp())
                    }
                    // The start padding of 17 precedes width and height, so it sits outside the 74
                    // by 22 box and forms the gap between the two buttons. This button uses a
                    // Column and a solid colour but otherwise matches the replay button.
                    Column(
                        modifier = roundClip(
                            11, Modifier
                                .padding(start = 17.intDpToDimen())
                                .width(74.intDpToDimen())
                                .height(22.intDpToDimen())
                        )
                            .background(Color(parseColorOrDefault("#E32416").toULong()))
                            .clickable(onClick = ::jumpToHotTabAction),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        VocText(text = "前往观看", color = Color.White, fontSize = 10.sp())
                    }
                }
            }
        }
    }
}

/**
 * The replay action takes no view model, so replay is called on the singleton without naming this
 * item's video.
 */
private fun replayVideoAction() {
    VideoPlayer.getInstance().replay()
}


/**
 * The scheme URL is a constant and the application instance supplies the context, so this action
 * needs nothing from the composable or the view model.
 */
private fun jumpToHotTabAction() {
    SPIInstance.umeng.openScheme(ComposeBaseApplication.instance, "xhnscheme://jumpTab?id=3&page=0")
}
