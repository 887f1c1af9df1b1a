/*
 * Turns a fling velocity into a spline decay animation and reports each frame's change in position
 * through scrollDelta. It returns the velocity left when the animation stops. The decay runs under
 * a fixed motion-duration scale of 1.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.MotionDurationScale
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * Default callback that discards every delta.
 */
private val ignoreDeltaDefault = { delta: Float -> }

internal class ScrollCallbackFlingBehavior(
    private val density: Density,
    /**
     * prepass
     */
    val scrollDelta: (delta: Float) -> Unit = ignoreDeltaDefault
) : FlingBehavior {

    /**
     * 1. [scrollDelta] 更新滑动量
     * 2. 返回剩余速度
     */
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        // Setting this element with a scale factor of 1 replaces any MotionDurationScale already
        // in the coroutine context, so that scale cannot stretch or shorten the decay.
        return withContext(object : MotionDurationScale {
            override val scaleFactor: Float
                get() = 1f
            override val key = MotionDurationScale
        }) {
            var remainVelocity = initialVelocity
            // A velocity with magnitude 1 or less skips the animation and is returned unchanged.
            if (abs(initialVelocity) > 1f) {
                var lastValue = 0f
                // TODO Should we do something with the result?
                AnimationState(
                    initialValue = 0f,
                    initialVelocity = initialVelocity
                ).animateDecay(SplineBasedFloatDecayAnimationSpec(density).generateDecayAnimationSpec()) {
                    // value is the total distance travelled so far, so each frame sends only its
                    // increase: values 0, 12, 20 give deltas 12 and then 8.
                    val delta = value - lastValue
                    scrollDelta(delta)
                    lastValue = value
                    // Holds the velocity of the latest frame, which becomes the return value.
                    remainVelocity = this.velocity
                }
            }
            remainVelocity
        }

    }
}
