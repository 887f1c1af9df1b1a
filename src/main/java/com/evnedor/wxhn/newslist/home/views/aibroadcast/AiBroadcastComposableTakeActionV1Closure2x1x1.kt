/*
 * Brings a pager in line with the selectedIndex state and animates only when the current page
 * differs, so a selection that already matches starts no scroll.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AiBroadcastComposableTakeActionV1Closure2x1x1(
    private val selectedIndex: MutableState<Int>,
    private val pagerState: PagerState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (selectedIndex.value != pagerState.currentPage) {
            pagerState.animateScrollToPage(selectedIndex.value)
        }
    }
}
