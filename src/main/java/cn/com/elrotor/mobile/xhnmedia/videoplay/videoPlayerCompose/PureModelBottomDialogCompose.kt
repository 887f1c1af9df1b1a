/*
 * Draws a white, top-rounded panel with a 倍速 heading, four speed choices and a 取消 line, and every
 * tap ends in the shared close lambda. The caller owns visible and dispose and learns of the close
 * only through updateVideoPlayerState.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

/**
 * The pure-mode player's bottom dialog: a row of playback speeds and a cancel line. Choosing a
 * speed sets [speedValue]; either choice closes the dialog ([visible] and [dispose] cleared) and
 * then calls [updateVideoPlayerState].
 */
@Composable
fun pureModelBottomDialogCompose(
    speedValue: MutableFloatState,
    visible: MutableState<Boolean>,
    dispose: MutableState<Boolean>,
    updateVideoPlayerState: () -> Unit
) {
    // Both flags are cleared before the callback runs, so updateVideoPlayerState already sees the
    // dialog closed.
    val close = {
        visible.value = false
        dispose.value = false
        updateVideoPlayerState()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 10.intDpToDimen(), topEnd = 10.intDpToDimen()))
            .padding(15.intDpToDimen())
    ) {
        VocText("倍速", color = Color(0xFF333333), fontSize = 14.sp())
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.intDpToDimen())
        ) {
            // Labels come from Float printing: 0.5x, 1.0x, 1.5x and 2.0x.
            for (speed in floatArrayOf(0.5f, 1.0f, 1.5f, 2.0f)) {
                // The current speed is shown red by exact Float match; a speed outside the four,
                // such as 1.25, highlights none.
                VocText(
                    "${speed}x",
                    Modifier.noAnimateClick {
                        // The speed is stored before close, so the callback sees the new value.
                        speedValue.floatValue = speed
                        close()
                    },
                    if (speedValue.floatValue == speed) Color(0xFFE60012) else Color(0xFF333333),
                    14.sp()
                )
            }
        }
        // Cancel only closes; speedValue stays as it was.
        VocText(
            "取消",
            Modifier
                .fillMaxWidth()
                .noAnimateClick { close() },
            Color(0xFF999999),
            14.sp()
        )
    }
}
