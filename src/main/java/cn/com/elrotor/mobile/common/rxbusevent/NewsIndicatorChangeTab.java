/*
 * Carries a tab index that stays mutable after construction, so a subscriber holding the instance
 * sees any later setTabIndex call on it.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class NewsIndicatorChangeTab {
    public static final int stable = 8;
    public int tabIndex;

    public NewsIndicatorChangeTab(final int tabIndex) {
        super();
        this.tabIndex = tabIndex;
    }

    public final int getTabIndex() {
        return this.tabIndex;
    }

    public final void setTabIndex(final int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
