/*
 * Animates one waveform bar back to idleHeight with the same easing used for the rise.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class SendVoiceComposableSymmetricalVoiceWaveformAnimationClosure1x1x2x1(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val idleHeight: Float,
    private val duration: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the bar reaches idleHeight, or until a newer animateTo on the same Animatable
     * cancels it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(
            targetValue = idleHeight,
            animationSpec = tween(
                durationMillis = duration,
                easing = FastOutSlowInEasing
            )
        )
    }
}
