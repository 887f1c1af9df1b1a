/*
 * Moves the sheet to targetValue, animating with animSpec or snapping. Only after that finishes
 * does it reset the animation state and record the new value.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.animation.core.AnimationSpec

/**
 * 动画完成,提交状态
 */
internal suspend fun BottomSheetState.commitValue(
    isAnim: Boolean, targetValue: BottomSheetValue, animSpec: AnimationSpec<Float>
) {
    if (isAnim) {
        animateToValue(targetValue, animSpec)
    } else {
        snapTo(targetValue)
    }
    setAnimState(BottomSheetState.AnimState.None)
    updateValue(targetValue)
}
