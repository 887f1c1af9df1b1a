/*
 * Overlays a bottom bar on a started video. The bar holds a mute toggle at the left and, for live
 * videos, a tappable prompt with a looping Lottie icon. The bar appears only after the caller sets
 * isVideoStart and while the play state is not 5. Mute is read from and toggled on the shared
 * VideoPlayer singleton, not on the view model. Tapping the prompt opens the video package's
 * liveUrl through the umeng service.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoMuteAndLiveComposable(
    boxScope: BoxScope,
    viewModel: VideoViewModel,
    isVideoStart: MutableState<Boolean>,
) {
    // Both conditions must hold. For example, isVideoStart true with play state 5 draws nothing.
    if (isVideoStart.value && viewModel.videoPackage.getVideoPlayState().value != 5) {
        // 静音按钮
        Box(
            with(boxScope) {
                Modifier
                    .fillMaxWidth()
                    .height(40.intDpToDimen())
                    .padding(horizontal = 4.intDpToDimen())
                    .align(Alignment.BottomCenter)
            }
        ) {
            // The icon is chosen from the player's mute flag as read during this composition. A
            // muted player shows ic_xs_mute.
            val mute = if (VideoPlayer.getInstance().isMuted()) {
                R.mipmap.ic_xs_mute
            } else {
                R.mipmap.ic_xs_mute_off
            }
            // With size 33 and padding of 8 horizontally and 10 vertically, the image gets 17 by
            // 13 units, which FillBounds stretches to fill. indication = null means taps show no
            // ripple.
            vocAsyncImage(
                url = mute,
                modifier = Modifier
                    .size(33.intDpToDimen())
                    .padding(horizontal = 8.intDpToDimen(), vertical = 10.intDpToDimen())
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { toggleVideoMute() }),
                contentScale = ContentScale.FillBounds
            )
            // 直播状态
            if (viewModel.isLiveVideo()) {
                // The prompt is centred in the bar. remember(viewModel) keeps one click lambda per
                // view model, so it is not recreated on every recomposition.
                Row(
                    Modifier
                        .fillMaxHeight()
                        .align(Alignment.Center)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(viewModel) { { openLiveUrl(viewModel) } }),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // living.json is loaded from app assets asynchronously. Until it has loaded,
                    // the composition is null and LottieAnimation draws nothing.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset("living.json")
                    )
                    // IterateForever loops progress from 0 to 1 for as long as this row stays
                    // composed.
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = LottieConstants.IterateForever
                    )
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier
                            .height(12.intDpToDimen())
                            .width(12.intDpToDimen()),
                    )
                    // The label reads "tap to enter the live room". It is white 12 sp text offset
                    // 3 units from the icon.
                    VocText(
                        "点击进入直播间",
                        modifier = Modifier.padding(start = 3.intDpToDimen()),
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }
}

/**
 * Flips mute on the VideoPlayer singleton rather than on any one view model.
 */
private fun toggleVideoMute() {
    VideoPlayer.getInstance().toggleMute()
}

private fun openLiveUrl(viewModel: VideoViewModel) {
    // TextUtils.isEmpty treats null and "" alike, so a missing liveUrl makes the tap do nothing.
    if (!TextUtils.isEmpty(viewModel.videoPackage.liveUrl)) {
        SPIInstance.umeng.openUrl(
                ComposeBaseApplication.instance,
                viewModel.videoPackage.liveUrl
            )
    }
}
