/*
 * Moves a pager forward by one page with animation, starting from currentPage as it is when the
 * block runs; an offset fraction of 0f lands exactly at the start of the page.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class AiBroadcastComposableHor24ComposeV1Closure2x1x1(
    private val pagerState: PagerState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1, 0f)
    }
}
