/*
 * Carries a submit state passed as the constructor's idx argument. The field stays mutable, so
 * setSubmitState changes the value any holder of the same instance reads.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class WitnessSubmitStateEvent {
    public static final int stable = 8;
    public int submitState;

    public WitnessSubmitStateEvent(final int idx) {
        super();
        this.submitState = idx;
    }

    public final int getSubmitState() {
        return this.submitState;
    }

    public final void setSubmitState(final int submitState) {
        this.submitState = submitState;
    }
}
