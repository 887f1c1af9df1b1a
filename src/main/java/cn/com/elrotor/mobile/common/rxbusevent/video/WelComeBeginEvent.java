/*
 * A stateless marker class; neither constructor stores anything, and initialValue is a fixed zero
 * constant.
 */
package cn.com.elrotor.mobile.common.rxbusevent.video;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WelComeBeginEvent {
    public static final int initialValue = 0;

    public WelComeBeginEvent() {
    }

    // 参数未被使用
    public WelComeBeginEvent(int value) {
    }
}
