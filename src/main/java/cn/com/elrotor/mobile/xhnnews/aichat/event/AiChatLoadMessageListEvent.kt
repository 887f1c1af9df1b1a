/*
 * Carries a session id together with the chat message view models loaded for it; both fields can
 * be reassigned.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.event

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.xhnnews.aichat.viewmodel.AiChatMessageViewModel

@StabilityInferred(parameters = 0)
class AiChatLoadMessageListEvent(
    var sessionId: String,
    var messageList: List<AiChatMessageViewModel>
)
