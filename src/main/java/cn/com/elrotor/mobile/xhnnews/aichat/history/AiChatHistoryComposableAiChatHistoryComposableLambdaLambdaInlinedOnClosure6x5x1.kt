/*
 * Handles a remove-ask event by deleting its data item from the view model's displayed items.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatRemoveAskEvent

class AiChatHistoryComposableAiChatHistoryComposableLambdaLambdaInlinedOnClosure6x5x1(private val model: AiChatHistoryPageViewModel):(Any)->Unit{
    override fun invoke(event: Any) {
        event.apply {
            // Any other event type makes this cast throw ClassCastException.
            this as AiChatRemoveAskEvent
            model.displayedItems.remove(data)
        }
    }

}
