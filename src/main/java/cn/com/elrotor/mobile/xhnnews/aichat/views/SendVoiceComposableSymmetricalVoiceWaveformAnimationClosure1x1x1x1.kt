/*
 * Picks a target height for one waveform bar from its position and animates the bar to that
 * height. As a suspend (CoroutineScope) -> Unit it can be passed straight to launch.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.util.lerp
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope

internal class SendVoiceComposableSymmetricalVoiceWaveformAnimationClosure1x1x1x1(
    private val index: Int,
    private val count: Int,
    private val maxHeight: Float,
    private val baseHeight: Float,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val duration: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // count must be at least 2, so that index 0 maps to 0 and the last index maps to 1.
        val normalizedX = index.toFloat() / (count - 1)
        val shapedFactor = lerp(1f, 0.15f, normalizedX.pow(1.5f))
        val peakHeight = 40 * maxHeight
        val heightLimit = baseHeight * 1.2f
        // Example with count 5 and index 2: 0.5^1.5≈0.354 gives a factor of ≈0.70. With maxHeight
        // 1 and baseHeight 10 the target is ≈28, which is above the limit of 12, so the bar gets a
        // random height between 12 and 28.
        var targetHeight = peakHeight * shapedFactor

        // 超过基准高度的120%时，在上限与目标高度之间随机取值
        if (targetHeight > heightLimit) {
            targetHeight = (targetHeight - heightLimit) * Random.nextFloat() + heightLimit
        }
        animatable.animateTo(
            targetValue = targetHeight,
            animationSpec = tween(
                durationMillis = duration,
                easing = FastOutSlowInEasing
            )
        )
    }
}
