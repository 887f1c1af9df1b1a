package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryViewModel

object ComposableSingletons {

    /**
     * Holds a composable lambda once at object level, so the history list reuses the same instance
     * instead of building a new one per use.
     */
    object AiChatHistoryListComposableKt {
        // Renders one history entry of the AI chat history list
        val lambda1: @Composable (AiChatHistoryViewModel) -> Unit = { item ->
            AiChatHistoryListComposable(item)
        }
    }
}
