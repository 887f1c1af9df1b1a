/*
 * Carries no data, so subscribers react to the type alone, and the int constructor discards its
 * argument.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BenKeTmpEvent {
    public static final int stable = 0;

    public BenKeTmpEvent() {
    }

    public BenKeTmpEvent(int ignored) {
    }
}
