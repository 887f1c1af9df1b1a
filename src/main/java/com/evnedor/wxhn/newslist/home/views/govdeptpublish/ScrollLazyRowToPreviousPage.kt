/*
 * Jumps the lazy row, without animation, to the item for the page before the pager's current one;
 * on page 0 it does nothing.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

suspend fun scrollLazyRowToPreviousPage(
    pagerState: PagerState,
    lazyListState: LazyListState,
    model: GovDeptPublishViewModel
) {
    if (pagerState.currentPage > 0) {
        // The modulo wraps pages past the list: page 5 with 3 items gives (5 - 1) % 3 = 1.
        val index = (pagerState.currentPage - 1) % model.items.size
        lazyListState.scrollToItem(index)
    }
}
