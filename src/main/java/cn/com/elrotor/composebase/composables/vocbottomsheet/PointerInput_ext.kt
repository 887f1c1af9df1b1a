package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput

import kotlinx.coroutines.coroutineScope

/**
 * Convenience function to detect [PointerEvent]s of a gesture and
 * invoking the relevant callback when some condition is fulfilled. Callbacks:
 *
 * - [onDown]: Invoked when the user first interacts with the component (i.e. the first pointer
 * touches the screen).
 * - [onPositionChanged]: Invoked with the position of the first pointer on the down event and on
 * every following event observed during the [PointerEventPass.Initial] pass.
 * - [onUp]: Invoked when all pointers have been released.
 */
internal fun Modifier.detectPointerPositionChanges(
    key: Any?,
    onDown: ((Offset) -> Unit)? = null,
    onUp: (() -> Unit)? = null,
    onPositionChanged: (Offset) -> Unit
): Modifier = pointerInput(key) {
    coroutineScope {
        awaitEachGesture {
            // requireUnconsumed = false lets a down already consumed by a child still start
            // tracking, so the sheet sees touches on its content too.
            val pointerId = awaitFirstDown(requireUnconsumed = false)
            onPositionChanged(pointerId.position)
            onDown?.invoke(pointerId.position)

            // The Initial pass runs parent-first, so positions arrive before children can consume
            // or alter them.
            var event = awaitPointerEvent(PointerEventPass.Initial)
            while (true) {
                // Only the first change is reported; with several pointers the position follows
                // whichever pointer is listed first, not necessarily the original one.
                onPositionChanged(event.changes.first().position)
                // The gesture ends only when every pointer is up; lifting one finger of a
                // multi-touch keeps the loop going.
                if (event.changes.all { it.changedToUp() }) {
                    onUp?.invoke()
                    break
                }
                event = awaitPointerEvent(PointerEventPass.Initial)
            }
        }
    }
}
