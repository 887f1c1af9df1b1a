/*
 * Animates the pager to the page numbered by the selected index, and skips the scroll when the
 * pager already shows that page.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

suspend fun syncPagerToSelectedIndex(
    selectedIndex: MutableState<Int>,
    pagerState: PagerState
) {
    if (selectedIndex.value != pagerState.currentPage) {
        pagerState.animateScrollToPage(selectedIndex.value)
    }
}
