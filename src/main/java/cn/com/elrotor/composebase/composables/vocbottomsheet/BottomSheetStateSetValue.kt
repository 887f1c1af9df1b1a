/*
 * Starts commitValue in a new coroutine in the given scope and returns its Job, so callers can
 * change the state without suspending.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 开启动画对状态的改变
 */
internal fun BottomSheetState.launchValueChange(
    scope: CoroutineScope, isAnim: Boolean, targetValue: BottomSheetValue, animSpec: AnimationSpec<Float>
) = scope.launch {
    commitValue(isAnim, targetValue, animSpec)
}
