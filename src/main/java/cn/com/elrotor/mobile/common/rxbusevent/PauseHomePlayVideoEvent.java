package cn.com.elrotor.mobile.common.rxbusevent;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Carries no data, so subscribers react to the type alone, and the int constructor discards its
 * argument.
 */
@StabilityInferred(parameters = 1)
public final class PauseHomePlayVideoEvent {
    public static final int stable = 0;

    public PauseHomePlayVideoEvent() {
    }

    public PauseHomePlayVideoEvent(int ignored) {
    }
}
