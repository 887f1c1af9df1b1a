/*
 * Shows a centred label whose touch handling runs a hold-to-talk gesture: a press sets buttonState
 * to Pressing, each move updates isFingerInCancelArea, and release calls onCancel or onSend and
 * then resets both states. The caller owns both states and can read them to draw its own feedback.
 * Gestures are tracked only when AsrUtils reports ASR as initialized and created and enabled is
 * false. In the other ASR cases the block starts ASR setup instead.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.sp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.speech.asr.AsrUtils

/**
 * 发送按钮封装
 * @param enabled 按钮禁用，并直接显示按住说话
 */
@SuppressLint("ReturnFromAwaitPointerEventScope")
@Composable
fun SendVoiceButton(
    modifier: Modifier,
    enabled: Boolean,
    buttonState: MutableState<VoiceButtonState>,
    isFingerInCancelArea: MutableState<Boolean>,
    onSend: () -> Unit,
    onCancel: () -> Unit
) {
    val density = LocalDensity.current
    // Converted to pixels so it can be compared directly with pointer positions, which are in
    // pixels.
    val CANCEL_THRESHOLD = with(density) { 100.intDpToDimen().toPx() } // 上滑取消的阈值，单位为像素

    val context = LocalContext.current
    // 外层控制ui,手指控制触摸监听
    val finalModifier = modifier
        .pointerInput(AsrUtils.mAsrInitialized.value, AsrUtils.mAsrCreated.value, enabled) {
            // These three values are the pointerInput keys, so a change in any of them cancels
            // this block and restarts it with the new values.
            if (AsrUtils.mAsrInitialized.value) {
                if (AsrUtils.mAsrCreated.value) {
                    if(!enabled){  // 没权限拦截
                        forEachGesture {
                            awaitPointerEventScope {
                                // requireUnconsumed = false lets the gesture start even if another
                                // handler consumed the down event; forEachGesture then waits for a
                                // fresh press after each release.
                                val down = awaitFirstDown(requireUnconsumed = false)
                                val startY = down.position.y // 记录按下时的Y位置

                                // 按下时的视觉反馈
                                buttonState.value = VoiceButtonState.Pressing

                                // Runs at least once and ends when any pointer in the event is no
                                // longer pressed, so lifting one of several fingers also ends the
                                // gesture.
                                do {
                                    val event: PointerEvent = awaitPointerEvent()
                                    // 检查是否上滑超过阈值
                                    val currentY = event.changes.first().position.y
                                    // Example with a 300 px threshold: a down at y=800 and a move
                                    // to y=450 gives 350, so the flag is set; moving back to y=600
                                    // gives 200, so the flag is cleared again.
                                    val dragDistanceY = startY - currentY // 上滑时这个值为正
                                    // 如果用户上滑超过阈值，或者在松开时，就取消录音
                                    isFingerInCancelArea.value = dragDistanceY > CANCEL_THRESHOLD

                                } while (event.changes.all { it.pressed }) // 持续监听直到手指抬起

                                // 手指抬起后执行任务
                                if (isFingerInCancelArea.value) {
                                    // Only the flag from the last event counts, so sliding back
                                    // below the threshold before lifting sends instead of
                                    // cancelling.
                                    onCancel() // 执行取消任务
                                } else {
                                    onSend() // 执行发送任务
                                }
                                // 重制状态
                                buttonState.value = VoiceButtonState.Idle
                                isFingerInCancelArea.value = false
                            }
                        }
                    }
                } else {
                    // Asr未创建
                    AsrUtils.requestAsrInit(context)
                }
            } else {
                // Asr加载失败，重新初始化
                Toast.makeText(context, "该功能加载失败,请稍候重试", Toast.LENGTH_SHORT).show()
                AsrUtils.initAsr(context)
            }
        }
    // pointerInput comes before fillMaxSize in the chain, so the touch area covers the whole
    // filled size while the text is centred inside it.
    VocText(
        text = "按住说话",
        color = "#0082CE".toColor(),
        fontSize = 14.intSpToDimen(),
        lineHeight = 17.sp,
        modifier = finalModifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center)
    )
}
