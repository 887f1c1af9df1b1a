/*
 * Bundles one tab's data, the full tab list, the shared pager state and the tab's index, so
 * content() can render that tab through HomePageTabComposable.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.com.elrotor.mobile.common.beans.TopTabsData

class HomePageTabRowContent(
    val tabData: TopTabsData,
    val tabList: SnapshotStateList<TopTabsData>,
    val pagerState: PagerState,
    val index: Int
) {
    @Composable
    fun content(){
        HomePageTabComposable(tabData, tabList, pagerState, index)
    }
}
