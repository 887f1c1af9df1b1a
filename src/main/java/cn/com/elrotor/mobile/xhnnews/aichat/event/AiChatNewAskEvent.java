/*
 * Data-free event whose type alone signals adding a new ask. The int constructor ignores its flag.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.event;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 添加新的ask
 *
 */
@StabilityInferred(parameters = 1)
public final class AiChatNewAskEvent {
    public static final int stable = 0;

    public AiChatNewAskEvent() {
    }

    public AiChatNewAskEvent(int flag) {
    }
}
