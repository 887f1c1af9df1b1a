/*
 * After a drag ends, animates the sheet to its current value, using a spring for Expanded and
 * Peeked, then calls onSettled.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.animation.core.spring

/**
 * 滑动结束后的动画
 */
internal suspend fun BottomSheetState.settleAfterDrag() {
    when (currentValue) {
        BottomSheetValue.Expanded -> expand(animSpec = spring())
        BottomSheetValue.Collapsed -> collapse()
        BottomSheetValue.Peeked -> peek(animSpec = spring())
    }
    onSettled()
}
