/*
 * Data-free event posted on the RxBus by ActivityView's jump button; the int constructor ignores
 * its argument.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class JumpToActivityEvent {
    public static final int $stable = 0;

    public JumpToActivityEvent() {
    }

    public JumpToActivityEvent(int unused) {
    }
}
