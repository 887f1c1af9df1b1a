/*
 * A suspend step given a coroutine scope. It checks the sheet state once, without waiting or
 * looping.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetState
import kotlinx.coroutines.CoroutineScope

// Once the bottom sheet is gone, closes the dialog state and re-enables scrolling.
internal class VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1Closure1x1x5x1(
    private val bottomSheetState: BottomSheetState,
    private val dialogShown: MutableState<Boolean>,
    private val scrollEnabled: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * While the sheet is still visible nothing changes, so dialogShown and the disabled scroll
     * stay as they are.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (!bottomSheetState.isVisible) {
            dialogShown.value = false
            scrollEnabled.value = true
        }
    }
}
