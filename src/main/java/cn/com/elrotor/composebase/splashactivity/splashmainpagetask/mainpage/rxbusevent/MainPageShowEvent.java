/*
 * Stateless event whose type is the whole message. Both constructors build the same empty object,
 * and the int argument is ignored.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class MainPageShowEvent {
    public static final int $stable = 0;

    public MainPageShowEvent() {}

    public MainPageShowEvent(int marker) {}
}
