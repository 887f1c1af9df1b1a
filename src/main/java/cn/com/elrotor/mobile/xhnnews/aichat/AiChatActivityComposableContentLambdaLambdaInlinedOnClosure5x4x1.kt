/*
 * Event handler that replaces the chat view model's messages and session id with those carried by
 * a load-message-list event.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatLoadMessageListEvent

/**
 * 加载消息列表的处理类
 */
class AiChatActivityComposableContentLambdaLambdaInlinedOnClosure5x4x1(private val activity: AiChatActivity) : (Any) -> kotlin.Unit {
    override fun invoke(event: Any) {
        // Any other event type makes this cast throw ClassCastException.
        val loadMessageListEvent = event as AiChatLoadMessageListEvent
        activity.viewModel.messages.clear()
        activity.viewModel.messages.addAll(loadMessageListEvent.messageList)
        activity.viewModel.sessionId.value = loadMessageListEvent.sessionId
        activity.viewModel.refreshCounter.intValue++
    }

}
