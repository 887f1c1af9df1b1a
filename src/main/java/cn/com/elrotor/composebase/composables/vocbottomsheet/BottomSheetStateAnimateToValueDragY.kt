/*
 * Animates the shared dragAnimatable toward the target's dragValue, starting at the given fling
 * velocity, and returns true once animateTo returns.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.animation.core.AnimationSpec

internal suspend fun BottomSheetState.animateDragY(
    animValue: BottomSheetState.AnimValues, dragSpec: AnimationSpec<Float>, velocity: Float
): Boolean {
    dragAnimatable.animateTo(
        targetValue = animValue.dragValue,
        animationSpec = dragSpec,
        initialVelocity = velocity
    )
    return true
}
