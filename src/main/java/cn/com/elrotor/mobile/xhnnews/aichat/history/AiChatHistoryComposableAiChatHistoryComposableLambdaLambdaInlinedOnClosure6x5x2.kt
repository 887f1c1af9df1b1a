/*
 * Handles a remove-all event by emptying the view model's displayed items.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatRemoveAllAskEvent

class AiChatHistoryComposableAiChatHistoryComposableLambdaLambdaInlinedOnClosure6x5x2(private val model: AiChatHistoryPageViewModel):(Any)->Unit{
    override fun invoke(event: Any) {
        event.apply {
            // The cast throws ClassCastException for other events; nothing else in the event is
            // read.
            this as AiChatRemoveAllAskEvent
            model.displayedItems.clear()
        }
    }

}
