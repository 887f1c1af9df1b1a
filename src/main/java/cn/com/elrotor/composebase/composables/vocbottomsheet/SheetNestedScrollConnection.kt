/*
 * Sends nested scroll deltas to the sheet. Upward drags move the sheet before the child scrolls,
 * and downward drags move it only with what the child leaves over. onPreScroll records the sheet
 * value at each step, and onPreFling reads that value to decide whether to swallow the fling.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SheetNestedScrollConnection(
    private val sheetState: BottomSheetState, private val scope: CoroutineScope
) : NestedScrollConnection {
    var valueBeforeScroll: BottomSheetValue? = null

    override fun onPostScroll(
        consumed: Offset, available: Offset, source: NestedScrollSource
    ) = if (source == NestedScrollSource.Drag && available.y > 0f) {
        scrollSheet(available)
    } else Offset.Zero

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        valueBeforeScroll = sheetState.currentValue

        return if (source == NestedScrollSource.Drag && available.y < 0f) {
            scrollSheet(available)
        } else Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!sheetState.isVisible && sheetState.offset != 0f) {
            sheetState.settle()
        }
        // Zero velocity consumes the whole fling when scrolling began Expanded and the sheet is
        // not now Peeked.
        return if (valueBeforeScroll == BottomSheetValue.Expanded &&
            sheetState.currentValue != BottomSheetValue.Peeked
        ) {
            Velocity.Zero
        } else available
    }

    private fun scrollSheet(delta: Offset): Offset {
        // A delta that would push the offset below zero is not consumed. With offset 10, a delta
        // of -15 gives -5, so nothing is consumed. A delta of -5 launches a drag and reports that
        // y as consumed.
        return if (sheetState.offset + delta.y < 0f) Offset.Zero else {
            scope.launch { sheetState.performDrag(delta.y) }
            Offset(0f, delta.y)
        }
    }
}
