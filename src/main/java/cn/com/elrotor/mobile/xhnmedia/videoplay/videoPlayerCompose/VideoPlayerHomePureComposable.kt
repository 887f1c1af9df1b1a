/*
 * Draws a bottom control bar over a video: an exit label, a seek slider and a playback-speed label
 * in one row, with a thin black line beneath. The caller owns both states. The slider writes its
 * position into sliderPosition, and the speed label writes the next rate into speed. playerType
 * picks which shared player, VideoHomePlayer or VideoDetailPlayer, receives seek calls. Dragging
 * notifies the player on every change but sets its currentPosition only when the drag ends.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.utils.FontSizeUtil

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun VideoPlayerHomePureComposable(
    sliderPosition: MutableState<Float>,
    speed: MutableState<Float>,
    playerType: Int = 0,
    composableInvisibleAction: () -> Unit
) {
    // These are the supported rates in cycling order; the label steps through them and wraps from
    // the last back to the first.
    val speeds = floatArrayOf(0.5f, 1.0f, 1.5f, 2.0f)

    // This is the position of the current speed in speeds, found on each composition by exact
    // float match. A rate not in the list leaves it at 0, so the next tap gives 1.0.
    var speedIndex = 0;

    for (index in speeds.indices)
        if (speed.value == speeds[index])
            speedIndex = index;

    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            // 播放控制按钮
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.intDpToDimen())
                .align(Alignment.BottomCenter)
        ) {

            // A tap on the exit label only calls composableInvisibleAction; hiding anything is
            // left to the caller. FontSizeUtil.videoFontoffset must hold a value here, because the
            // !! throws on null.
            VocText(
                "退出",
                Modifier
                    .clip(RoundedCornerShape(2.intDpToDimen()))
                    .background(color = Color(0x80333333))
                    .padding(
                        horizontal = 5.intDpToDimen(),
                        vertical = 3.intDpToDimen()
                    )
                    .noAnimateClick { composableInvisibleAction.invoke() },
                Color(0xFFCACACA),
                10.sp(FontSizeUtil.videoFontoffset.value!!.toInt())
            )

            // 拖动进度条
            Slider(modifier = Modifier
                .weight(1f, true)
                .height(10.intDpToDimen()),
                value = sliderPosition.value,
                enabled = true,
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color(0x8FF6F6F6),
                    inactiveTrackColor = Color(0xFF4A413D),
                    disabledActiveTrackColor = Color(0x8FF6F6F6),
                    disabledInactiveTrackColor = Color(0xFF4A413D),
                ),
                onValueChange = {
                    sliderPosition.value = it
                    when (playerType) {
                        // Each drag step stores the raw slider value and tells the selected player
                        // that a seek is under way. A playerType other than 0 or 1 updates only
                        // the slider.
                        0 -> VideoHomePlayer.mPlayer.onSeeking()
                        1 -> VideoDetailPlayer.mPlayer.onSeeking()
                    }
                },
                onValueChangeFinished = {
                    when (playerType) {
                        // When the drag ends, the position is applied once, truncated to an Int on
                        // the 0 to 1000 slider scale; for example, 437.8 becomes 437.
                        0 -> VideoHomePlayer.mPlayer.currentPosition =
                            sliderPosition.value.toInt()
                        1 -> VideoDetailPlayer.mPlayer.currentPosition =
                            sliderPosition.value.toInt()
                    }
                },
                thumb = {
                    Box(
                        modifier = Modifier
                            .size(10.intDpToDimen())
                            .background(color = Color.White, shape = CircleShape)
                    )
                },
                valueRange = 0.0f..1000.0f
            )

            // 倍速控制
            Row(
                horizontalArrangement = Arrangement.End,
                modifier = Modifier
                    .padding(end = 1.intDpToDimen())
                    .width(30.intDpToDimen())
            ) {
                // Each tap moves one step forward modulo the four rates: at 2.0x the index is 3,
                // so 4 % 4 = 0 gives 0.5x. Setting speed.value recomposes this function, which
                // finds the index again from the new rate.
                VocText(
                    "${speed.value}x",
                    Modifier
                        .width(30.intDpToDimen())
                        .align(Alignment.CenterVertically)
                        .noAnimateClick(onClick = {
                            speedIndex += 1;
                            speed.value = (speeds[speedIndex % 4])
                        }),
                    Color(0xFFFFFFFF),
                    11.sp(FontSizeUtil.videoFontoffset.value!!.toInt())
                )
            }
        }

        // This one-unit black line is drawn along the bottom edge after the Row, so it sits on top
        // of the control bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.intDpToDimen())
                .background(color = Color.Black)
                .align(Alignment.BottomCenter)
        )
    }
}
