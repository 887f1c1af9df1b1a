/*
 * Suspend callback that moves the pager to match the tab selection, animating to the selected
 * index only when that index differs from the page the pager currently shows.
 */
package com.evnedor.wxhn.newslist.home.views.service

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the pager to the selected tab when they differ.
 */
class ServiceItemComposableServiceComposableViewClosure3x1x1(
    private val selectedIndex: MutableState<Int>,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Checking first avoids starting a redundant animation when the pager already shows the
        // selected page.
        if (selectedIndex.value != pagerState.currentPage) {
            pagerState.animateScrollToPage(selectedIndex.value)
        }
    }
}
