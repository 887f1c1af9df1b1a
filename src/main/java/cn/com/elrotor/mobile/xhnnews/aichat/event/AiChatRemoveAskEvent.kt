package cn.com.elrotor.mobile.xhnnews.aichat.event

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryViewModel

/**
 * 删除提问
 *
 * @param data 提问
 */
@StabilityInferred(parameters = 0)
class AiChatRemoveAskEvent(
    var data: AiChatHistoryViewModel
)
