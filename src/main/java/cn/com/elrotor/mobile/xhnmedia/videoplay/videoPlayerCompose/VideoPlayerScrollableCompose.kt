/*
 * Shows the seek slider and, during a drag, the video's total time text above it. While dragging,
 * the slider only writes seekProgress and flags the player as dragging; the seek itself is sent
 * once, when the drag ends.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

/**
 * The video home's seek bar under its pager, over 0..1000 of the video (VideoHomePlayer writes [seekProgress]).
 * Dragging it sets [showScrollBar] and shows the video's length; letting go seeks VideoHomePlayer there.
 */
@Composable
fun VideoPlayerScrollableCompose(
    showScrollBar: MutableState<Boolean>,
    seekProgress: MutableFloatState,
    totalTimeText: MutableState<String>
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The total time shows only from the first value change until the drag ends.
        if (showScrollBar.value) {
            VocText(totalTimeText.value, color = Color.White, fontSize = 13.sp())
        }
        // onValueChange fires on every move, while onValueChangeFinished sends the position
        // truncated to Int, so 437.8 seeks to 437 of 1000.
        Slider(
            value = seekProgress.floatValue,
            onValueChange = {
                showScrollBar.value = true
                VideoHomePlayer.getInstance().setDragging(true)
                seekProgress.floatValue = it
            },
            onValueChangeFinished = {
                VideoHomePlayer.getInstance().setProgress(seekProgress.floatValue.toInt())
                showScrollBar.value = false
            },
            valueRange = 0f..1000f,
            colors = SliderDefaults.colors(
                thumbColor = Color.White,
                activeTrackColor = Color(0x8FF6F6F6),
                inactiveTrackColor = Color(0xFF4A413D)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(20.intDpToDimen())
        )
    }
}
