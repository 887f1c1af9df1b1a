/*
 * Creates a BottomSheetState that survives recreation through rememberSaveable, converting it with
 * BottomSheetState.toSaved and BottomSheetState.restoreFromSaved.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun rememberBottomSheetState(
    initialValue: BottomSheetValue = BottomSheetValue.Collapsed,
    confirmValueChange: (BottomSheetValue) -> Boolean = { alwaysConfirm(it) },
): BottomSheetState {
    val currentConfirmValueChange by rememberUpdatedState(confirmValueChange)
    // The initializer block runs only when nothing was saved. On restore, only the saved value is
    // passed to restoreFromSaved, so this call's initialValue and confirmValueChange are not given
    // to it.
    return rememberSaveable(saver = Saver<BottomSheetState, Any>(save = {saveToSaved(it)}, restore = {restoreFromSaved(it)})) {
        BottomSheetState(
            initialValue,
            currentConfirmValueChange
        )
    }

}
/**
 * The default confirmation accepts every requested value, so no transition is vetoed.
 */
private fun alwaysConfirm(newValue: BottomSheetValue): Boolean = true
private fun saveToSaved(state: BottomSheetState): Any = BottomSheetState.toSaved(state)
private fun restoreFromSaved(savedValue: Any): BottomSheetState = BottomSheetState.restoreFromSaved(savedValue)
