package com.evnedor.wxhn.newslist.home.views.listcard

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Scrolls the pager to the page after the current one.
internal class ListCardComposableListCardComposableClosure2x1x1(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; the page scroll suspends until its animation ends.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A page offset fraction of 0 lands the next page flush; a past-the-end index is left to
        // PagerState.
        pagerState.animateScrollToPage(pagerState.currentPage + 1, 0f)
    }
}
