/*
 * Suspend callback that marks the dialog as not shown and dismissed once the bottom sheet is
 * hidden; while the sheet is visible it changes nothing.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class VideoDetailFullScreenActivityVideoDetailViewClosure1x3x1(
    private val sheetState: BottomSheetState,
    private val showState: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument goes unused; the check reads sheetState at the moment of the call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Sheet no longer visible: reset the dialog flags
        if (!sheetState.isVisible) {
            showState.value = false
            dismissState.value = true
        }
    }
}
