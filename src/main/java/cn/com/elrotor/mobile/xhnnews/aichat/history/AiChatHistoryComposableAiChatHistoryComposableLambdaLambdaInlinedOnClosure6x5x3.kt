/*
 * Handles a load-message-list event by opening the drawer. DrawerState.open suspends while it
 * animates, so it runs in a launched coroutine.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import androidx.compose.material3.DrawerState

import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatLoadMessageListEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AiChatHistoryComposableAiChatHistoryComposableLambdaLambdaInlinedOnClosure6x5x3(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
):(Any)->Unit{
    override fun invoke(event: Any) {
        event.apply {
            this as AiChatLoadMessageListEvent
            // invoke returns at once, without waiting for the drawer to finish opening.
            scope.launch {
                drawerState.open()
            }
        }


    }


}
