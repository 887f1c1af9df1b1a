/*
 * A suspending callback that ignores its CoroutineScope argument and moves the shared pager
 * straight to the captured page with scrollToPage, which does not animate.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class SmartCardPageComposableSmartCardTabRowComposableClosure1x2x1x1x1x1(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(page)
    }
}
