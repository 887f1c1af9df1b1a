/*
 * Copies the shared audio player's position into a progress state scaled to 0..1000. It does
 * nothing while the user is dragging, so a drag in progress isn't overwritten.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.runtime.MutableState
import cn.com.elrotor.mobile.common.services.SPIInstance
import kotlinx.coroutines.CoroutineScope

internal class AudioDetailActivityContentClosure1x1x5x1(
    private val isDragging: MutableState<Boolean>,
    private val progress: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isDragging.value) {
            return
        }

        // 按播放位置刷新进度（0~1000）
        val position = SPIInstance.audioPlayer.positionState().value
        val duration = SPIInstance.audioPlayer.durationState().value
        // For example, position 30000 and duration 120000 give 0.25 × 1000 = 250. A duration of
        // zero or less yields 0 instead of NaN or Infinity.
        progress.value = if (duration > 0) (position.toFloat() / duration.toFloat()) * 1000f else 0f
    }
}
