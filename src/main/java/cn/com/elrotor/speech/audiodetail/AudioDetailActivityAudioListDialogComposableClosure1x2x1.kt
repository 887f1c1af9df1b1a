/*
 * Suspend block that moves a lazy list to the model the audio player currently reports as playing.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.lazy.LazyListState
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import kotlinx.coroutines.CoroutineScope

internal class AudioDetailActivityAudioListDialogComposableClosure1x2x1(
    private val array: List<AiBroadcastViewModel>,
    private val state: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // scrolls the list to the item that is currently playing
        array.indexOf(SPIInstance.audioPlayer.currentModelState().value).let { index ->
            if (index > 0) {
                // The index > 0 test skips both -1 (not in the list) and 0; for index 3, item 3 is
                // placed at the top with offset 0.
                state.scrollToItem(index, 0)
            }
        }
    }
}
