/*
 * Shows the press-and-hold voice input panel and the waveform under it. SendVoiceComposable reads
 * the shared buttonState and isFingerInCancelArea states plus AsrUtils.recognizedText, and draws
 * nothing unless the button is Pressing. When its 60 second countdown runs out, it sets the button
 * back to Idle and stops speech recognition itself. Each time recognized text arrives, it raises a
 * half-second flag that drives SymmetricalVoiceWaveformAnimation, which animates half the bars and
 * draws them mirrored around the center on a Canvas.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import android.annotation.SuppressLint
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.speech.asr.AsrUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

@SuppressLint("DefaultLocale")
@Composable
fun SendVoiceComposable(buttonState: MutableState<VoiceButtonState>, isFingerInCancelArea: MutableState<Boolean>)
{
    val showSending = remember { mutableStateOf(false) }
    // Briefly flag new recognized text so the waveform animates
    LaunchedEffect(AsrUtils.recognizedText.value)
    {
        // Keyed on the text, so each new value restarts this effect and cancels the pending delay;
        // the flag drops only after 500 ms pass with no change, or at once when the text becomes
        // empty.
        if (AsrUtils.recognizedText.value.length > 0) {
            showSending.value = true
            delay(500)
            showSending.value = false
        } else {
            showSending.value = false
        }
    }
    if (buttonState.value == VoiceButtonState.Pressing) {
        // Remembered inside the Pressing branch, so leaving that state discards it and the next
        // press starts again at 60.
        var secondsRemaining by remember { mutableStateOf(60) }
        // Counts down once per second; when time runs out the recording is stopped
        LaunchedEffect(Unit)
        {
            while (isActive && secondsRemaining > 0) {
                delay(1000)
                secondsRemaining = secondsRemaining - 1
            }
            // Runs only when the countdown reached zero while the effect is still active; this
            // resets both shared states and stops recognition without waiting for the finger to
            // lift.
            if (isActive && secondsRemaining <= 0) {
                buttonState.value = VoiceButtonState.Idle
                isFingerInCancelArea.value = false
                AsrUtils.stopListening()
            }
        }
        // Minutes and seconds, e.g. 60 gives 01:00 and 9 gives 00:09; it formats with the default
        // locale, which the lint suppression on the function covers.
        val countdownText = String.format("%02d:%02d", secondsRemaining / 60, secondsRemaining % 60)
        val hintText = if (isFingerInCancelArea.value) "松手取消发送" else "松手发送 上滑取消"
        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally)
        {
            // The weighted spacer pushes everything below it to the bottom of the column.
            Spacer(Modifier.weight(1.0f))
            if (isFingerInCancelArea.value) {
                VocAsyncImage(R.mipmap.ic_ai_chat_cancel_send, modifier = Modifier.padding(bottom = dimenDp(16)).size(dimenDp(106), dimenDp(81)))
                VocText(hintText, Modifier.padding(bottom = dimenDp(16)), hexColor("#999999"), dimenSp(10), lineHeight = dimenSp(20))
            } else {
                val recognizedText = AsrUtils.recognizedText.value
                // Falls back to a listening prompt until the recognizer produces any text.
                val displayText = if (recognizedText.length == 0) "小辣萌正在听，请说话" else recognizedText
                VocText(displayText, Modifier.padding(start = dimenDp(13), end = dimenDp(13), bottom = dimenDp(3)), Color.Black, dimenSp(14), lineHeight = dimenSp(20))
                VocText(hintText, Modifier.padding(bottom = dimenDp(11)), hexColor("#999999"), dimenSp(10), lineHeight = dimenSp(20))
                VocText(countdownText, Modifier.padding(bottom = dimenDp(16)), Color.Black, dimenSp(12), lineHeight = dimenSp(20))
            }
            Box(Modifier.padding(bottom = dimenDp(34)))
            {
                // The bars move only while showSending is true, that is, for about 500 ms after
                // each text update.
                SymmetricalVoiceWaveformAnimation(Modifier.fillMaxWidth().height(40.dp), showSending.value)
            }
            VocAsyncImage(R.mipmap.ic_ai_chat_press_bg, modifier = Modifier.fillMaxWidth().height(dimenDp(106)))
        }
    }
}

/**
 * Draws barCount rounded bars whose heights come from animated values in dp, with widths and gaps
 * also in dp and colors fading from colorStart at the center to colorEnd at the edges.
 */
@Composable
fun SymmetricalVoiceWaveformAnimation(
    modifier: Modifier = Modifier,
    isRecording: Boolean,
    barCount: Int = 19,
    colorStart: Color = Color(0xFF4C86F9),
    colorEnd: Color = Color(0xFFADD8E6).copy(alpha = 0.7f),
    minHeight: Float = 4f,
    barSpacing: Float = 7f,
    maxScale: Float = 0.8f,
    durationMs: Int = 200,
    delayMillis: Long = 100L
)
{
    // Only half of the bars (plus the center one) are animated; the other half mirrors them
    val animatedCount = barCount / 2 + 1
    // Remembered without keys, so the list length and starting heights are fixed at first
    // composition.
    val animatables = remember { List(animatedCount) { Animatable(minHeight) } }
    LaunchedEffect(isRecording)
    {
        if (isRecording) {
            // Each pass starts one child coroutine per animatable, then waits delayMillis; the
            // children belong to this effect's scope, so a change of isRecording cancels the loop
            // and them together.
            while (isActive) {
                animatables.forEachIndexed { index, animatable ->
                    launch(block = SendVoiceComposableSymmetricalVoiceWaveformAnimationClosure1x1x1x1(index, animatedCount, maxScale, minHeight, animatable, durationMs))
                }
                delay(delayMillis)
            }
        } else {
            // When not recording, each animatable gets a single coroutine with minHeight and
            // durationMs.
            animatables.forEach { animatable ->
                launch(block = SendVoiceComposableSymmetricalVoiceWaveformAnimationClosure1x1x2x1(animatable, minHeight, durationMs))
            }
        }
    }
    Canvas(modifier)
    {
        // Bar width equals minHeight in dp: with the defaults, 19 bars of 4dp plus 18 gaps of 7dp
        // make 202dp, which startX centers in the canvas.
        val totalBarWidth = minHeight.dp.toPx() * barCount
        val totalWidth = barSpacing.dp.toPx() * (barCount - 1) + totalBarWidth
        val startX = (size.width - totalWidth) / 2f
        val center = barCount / 2
        val heights = animatables.map { it.value }
        // Reversed values without the last one, then all values: with 10 values the order is h8
        // down to h0, then h0 up to h9, giving 19 entries, so center index 9 draws heights[0].
        val mirroredHeights = heights.reversed().drop(1) + heights
        mirroredHeights.forEachIndexed { index, height ->
            val color = lerp(colorStart, colorEnd, (abs(center - index).toFloat() / center).pow(1.5f))
            // Animated values are dp, so multiplying by density gives pixels; the topLeft y below
            // centers the bar vertically.
            val barHeight = density * height
            val barWidth = minHeight.dp.toPx()
            drawRoundRect(
                color = color,
                topLeft = Offset((barSpacing.dp.toPx() + barWidth) * index + startX, (size.height - barHeight) / 2f),
                size = Size(minHeight.dp.toPx(), barHeight),
                cornerRadius = CornerRadius(minHeight.dp.toPx() / 2f, minHeight.dp.toPx() / 2f)
            )
        }
    }
}
