/*
 * A suspend block run in a coroutine that scrolls the list forward by a large fixed pixel delta,
 * relying on the list stopping at its last item.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class AiChatListComposableAiChatListComposableClosure1x3x1x1x1(
    private val listState: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Scroll to the very end
        listState.scrollBy(999999.0F)
    }

}
