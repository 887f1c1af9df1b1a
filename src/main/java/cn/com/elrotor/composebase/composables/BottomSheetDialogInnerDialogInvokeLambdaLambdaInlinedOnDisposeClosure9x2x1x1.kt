/*
 * Disposal result for a DisposableEffect that writes 0f back to the shared float state when the
 * effect leaves composition.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableFloatState

/**
 * 离开组合时将状态重置为0
 */
class BottomSheetDialogInnerDialogInvokeLambdaLambdaInlinedOnDisposeClosure9x2x1x1(
    val state: MutableFloatState
) : DisposableEffectResult {
    override fun dispose() {
        state.floatValue = 0f
    }
}
