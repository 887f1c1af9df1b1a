/*
 * A data-free event whose type alone is the signal. The int constructor ignores its argument.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.tryallcontentview;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TryToSearchAllContentEvent {
    public static final int $stable = 0;

    public TryToSearchAllContentEvent() {
    }

    public TryToSearchAllContentEvent(int i) {
    }
}
