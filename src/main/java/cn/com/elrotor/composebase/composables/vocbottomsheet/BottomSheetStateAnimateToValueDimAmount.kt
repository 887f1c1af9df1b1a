/*
 * Animates the sheet's dimAmount from the current dimSource value toward the target's dimValue.
 * Each animation frame is written back into the state, clamped to the 0 to 1 range.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal fun BottomSheetState.applyDimAmount(animatable: Animatable<Float, AnimationVector1D>) {
    updateDimAmount(animatable)
}
internal fun BottomSheetState.updateDimAmount(animatable: Animatable<Float, AnimationVector1D>) {
    // Clamping keeps overshooting specs in range: a spring frame at 1.08 is stored as 1, and one
    // at -0.05 as 0.
    dimAmount = animatable.value.coerceIn(0f, 1f)
}
internal suspend fun BottomSheetState.animateDimAmount(
    animValue: BottomSheetState.AnimValues, dimSpec: AnimationSpec<Float>
): AnimationResult<Float, AnimationVector1D> {
    val animatable = Animatable(dimSource.current())
    val targetValue = animValue.dimValue
    return animatable.animateTo(targetValue, dimSpec) {
        applyDimAmount(this)
    }
}
