package com.evnedor.wxhn.newslist.home.views.laping

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits five seconds, then scrolls the pager to the next page, wrapping around to the first one
internal class JinRiLaPingComposableJinRiLaPingComposableClosure1x2x3x1(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val model: JinRiLaPingComposableModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(5000)
        scope.launch {
            // Wraps past the last page: with 3 items, page 2 goes to 0. Needs at least one item,
            // since the size is the divisor.
            val nexPage = (state.currentPage + 1) % model.items.size
            // An offset of 0f stops exactly on the page, not part-way into it.
            state.animateScrollToPage(nexPage, 0f)
        }
    }
}
