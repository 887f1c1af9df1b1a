/*
 * Suspending block that sets the shared direction flag, then reports the pager's current tab by id
 * and title to the monitor service.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.com.elrotor.composebase.newslist.directionState
import cn.com.elrotor.mobile.common.beans.TopTabsData
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import kotlinx.coroutines.CoroutineScope

internal class HomePageComposableHomePageComposableClosure1x3x1(
    private val tabs: SnapshotStateList<TopTabsData>,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is written before the lookup, so it is set even when no tab matches the current
        // page.
        directionState.value = true
        // Report the tab that is now shown, if there is one at that index
        tabs.getOrNull(pagerState.currentPage)?.let {
            // With four tabs, currentPage 4 gives null and nothing is sent.
            SPIInstance.monitor.trackEvent("top_nav_switch",
                MonitorParams.create().apply {
                    addParam("id", it.id)
                    addParam("title", it.text)
                }
            )
        }
    }
}
