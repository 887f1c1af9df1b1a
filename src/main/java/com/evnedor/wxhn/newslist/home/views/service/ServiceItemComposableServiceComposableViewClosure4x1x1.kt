/*
 * Suspend callback that keeps the tab strip in step with the pager. On a page change, it jumps the
 * list without animation so that the tab before the current page is the first one shown.
 */
package com.evnedor.wxhn.newslist.home.views.service

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the tab list so that the tab before the current page comes first.
 */
class ServiceItemComposableServiceComposableViewClosure4x1x1(
    private val pagerState: PagerState,
    private val listState: LazyListState,
    private val model: ServiceComposableModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (pagerState.currentPage > 0) {
            // The remainder is taken by the item count, so items must not be empty; e.g. page 3
            // with 5 items gives index 2, and page 0 is skipped because it has no previous tab.
            val index = (pagerState.currentPage - 1) % model.items.size
            listState.scrollToItem(
                index,
            )
        }
    }
}
