/*
 * Marker event with no fields; both constructors produce identical empty instances, and the int
 * argument is ignored.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.event;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class SmartCardSubmitEvent {
    public static final int $stable = 0;

    public SmartCardSubmitEvent() {
    }

    public SmartCardSubmitEvent(int i) {
    }
}
