/*
 * Data-free event whose type alone signals clearing all asks in the AI chat. The int constructor
 * ignores its flag.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.event;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * AI 聊天中的提问记录清空
 *
 */
@StabilityInferred(parameters = 1)
public final class AiChatRemoveAllAskEvent {
    public static final int stable = 0;

    public AiChatRemoveAllAskEvent() {
    }

    public AiChatRemoveAllAskEvent(int flag) {
    }
}
