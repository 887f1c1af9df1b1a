/*
 * Keeps a bottom sheet's position as Compose state: currentValue is the logical position,
 * dragAnimatable the pixel offset and dimAmount the scrim. expand, peek and collapse all go
 * through changeTo, which asks confirmValueChange before moving to a different value. A drag moves
 * the offset directly through performDrag, and settle then picks the value the sheet comes to rest
 * at. animValuesOf turns each value into scrim and offset targets, so layout must set peekOffset
 * and hiddenOffset before a move to Peeked or Collapsed lands in the right place.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 底部弹窗状态. [offset] is how far the sheet is dragged down from its expanded position (px,
 * never below 0); [dimAmount] is the scrim's strength, 0 to 1. The sheet's layout sets
 * [peekOffset] and [hiddenOffset] once it knows its height.
 */
@Stable
class BottomSheetState(
    initialValue: BottomSheetValue,
    internal val confirmValueChange: (BottomSheetValue) -> Boolean = { true }
) {
    // animateToValue sets Animating and onSettled sets None; nothing else in the class changes it.
    enum class AnimState { None, Animating }

    /** Where the scrim and the drag offset go for one sheet value. */
    class AnimValues(val dimValue: Float, val dragValue: Float)

    // Changes only through updateValue, and is the one value the companion saves and restores.
    var currentValue: BottomSheetValue by mutableStateOf(initialValue)
        private set

    var animState: AnimState by mutableStateOf(AnimState.None)
        private set

    // The start values match animValuesOf's scrim values: 0 for Collapsed, 1 for Peeked and
    // Expanded.
    var dimAmount: Float by mutableFloatStateOf(if (initialValue == BottomSheetValue.Collapsed) 0f else 1f)
        internal set

    /** Offset of the half-expanded position. */
    var peekOffset: Float by mutableFloatStateOf(0f)

    /** Offset at which the sheet is fully out of sight. */
    var hiddenOffset: Float by mutableFloatStateOf(Float.MAX_VALUE / 2)

    // Starts at 0, the Expanded offset, whatever initialValue is, until a snap or animation moves
    // it.
    internal val dragAnimatable = Animatable(0f)

    // current() reads dimAmount at each call, so a holder of dimSource gets the latest scrim value
    // rather than one captured when it was handed over.
    internal inner class DimSource {
        fun current(): Float = dimAmount
    }

    internal val dimSource = DimSource()

    val offset: Float get() = dragAnimatable.value

    // Follows currentValue, not offset, so it is true for Peeked and Expanded whatever the drag
    // position is.
    val isVisible: Boolean get() = currentValue != BottomSheetValue.Collapsed

    // Example: with peekOffset 600, Peeked gives scrim 1 and offset 600, while Collapsed gives
    // scrim 0 and the current hiddenOffset.
    internal fun animValuesOf(value: BottomSheetValue): AnimValues = when (value) {
        BottomSheetValue.Expanded -> AnimValues(1f, 0f)
        BottomSheetValue.Peeked -> AnimValues(1f, peekOffset)
        BottomSheetValue.Collapsed -> AnimValues(0f, hiddenOffset)
    }

    internal fun setAnimState(state: AnimState) {
        animState = state
    }

    internal fun updateValue(value: BottomSheetValue) {
        currentValue = value
    }

    // coroutineScope returns only once both the launched scrim animation and the drag animation
    // have finished. If either one fails, the other is cancelled. animState is left at Animating
    // here.
    internal suspend fun animateToValue(targetValue: BottomSheetValue, animSpec: AnimationSpec<Float>) {
        setAnimState(AnimState.Animating)
        val values = animValuesOf(targetValue)
        coroutineScope {
            launch { animateDimAmount(values, animSpec) }
            animateDragY(values, animSpec, 0f)
        }
    }

    // Jumps to the target's offset and scrim with no animation, and leaves currentValue and
    // animState as they are.
    internal suspend fun snapTo(targetValue: BottomSheetValue) {
        val values = animValuesOf(targetValue)
        dragAnimatable.snapTo(values.dragValue)
        dimAmount = values.dimValue
    }

    private suspend fun changeTo(targetValue: BottomSheetValue, animSpec: AnimationSpec<Float>) {
        // A request for the value the sheet already has skips confirmValueChange and is committed
        // at once.
        if (targetValue != currentValue && !confirmValueChange(targetValue)) {
            // refused: go back to where the sheet was
            commitValue(true, currentValue, animSpec)
            return
        }
        commitValue(true, targetValue, animSpec)
    }

    // Like peek and collapse, defaults to tween() and suspends until changeTo finishes.
    suspend fun expand(animSpec: AnimationSpec<Float> = tween()) = changeTo(BottomSheetValue.Expanded, animSpec)

    suspend fun peek(animSpec: AnimationSpec<Float> = tween()) = changeTo(BottomSheetValue.Peeked, animSpec)

    suspend fun collapse(animSpec: AnimationSpec<Float> = tween()) = changeTo(BottomSheetValue.Collapsed, animSpec)

    /** Moves the sheet by [delta] px (down is positive), never above the expanded position. */
    internal suspend fun performDrag(delta: Float) {
        // Example: at offset 10, a delta of -30 gives -20, which is clamped to 0 so the sheet
        // stops at the expanded position.
        dragAnimatable.snapTo((offset + delta).coerceAtLeast(0f))
    }

    /**
     * After a drag: a sheet pulled down past half of the way to the next lower position moves
     * there, otherwise it springs back to its value.
     */
    internal suspend fun settle() {
        // From Expanded, the next lower value is Peeked only when a peek position exists
        // (peekOffset above 0). Otherwise it is Collapsed, and Peeked always drops to Collapsed.
        val peekTarget = currentValue == BottomSheetValue.Expanded && peekOffset > 0f
        val lowerValue = if (peekTarget) BottomSheetValue.Peeked else BottomSheetValue.Collapsed
        val from = animValuesOf(currentValue).dragValue
        val to = animValuesOf(lowerValue).dragValue
        // Example: Expanded with peekOffset 600 gives from 0 and to 600, so the halfway mark is
        // 300. An offset of 350 moves to Peeked if the change is confirmed. Collapsed never moves
        // lower, and to > from requires the lower position to lie below the current one.
        if (currentValue != BottomSheetValue.Collapsed && to > from && offset > from + (to - from) / 2 &&
            confirmValueChange(lowerValue)
        ) {
            updateValue(lowerValue)
        }
        // Runs whether or not the value changed, after updateValue, so it sees the chosen value.
        settleAfterDrag()
    }

    internal fun onSettled() {
        setAnimState(AnimState.None)
    }

    companion object {
        /**
         * Only the value's name is saved. peekOffset, hiddenOffset and confirmValueChange are not
         * saved, and the restored state uses the default confirmValueChange that accepts every
         * value.
         */
        fun toSaved(state: BottomSheetState): Any = state.currentValue.name

        fun restoreFromSaved(savedValue: Any): BottomSheetState =
            BottomSheetState(BottomSheetValue.valueOf(savedValue as String))
    }
}
