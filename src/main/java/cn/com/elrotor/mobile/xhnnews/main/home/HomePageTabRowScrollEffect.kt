/*
 * Animates the pager to the given page, suspending until the scroll finishes.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import androidx.compose.foundation.pager.PagerState

/**
 * 滚动到指定tab
 */
suspend fun scrollToTab(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)

}
