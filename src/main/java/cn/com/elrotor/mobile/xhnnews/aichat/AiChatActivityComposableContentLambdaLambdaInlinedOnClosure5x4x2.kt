/*
 * Event handler that starts a new chat session on the activity's view model; the cast throws for
 * any other event type.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatNewAskEvent

/**
 * AI 对话新建会话的处理类
 */
class AiChatActivityComposableContentLambdaLambdaInlinedOnClosure5x4x2(private val activity: AiChatActivity) : (Any) -> kotlin.Unit {
    override fun invoke(event: Any) {
        event as AiChatNewAskEvent
        activity.viewModel.startNewAsk()
    }

}
