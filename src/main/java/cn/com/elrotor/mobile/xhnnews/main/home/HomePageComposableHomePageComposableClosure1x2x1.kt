/*
 * Suspending block that animates the pager to each tab index the view model emits.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class HomePageComposableHomePageComposableClosure1x2x1(
    private val viewModel: HomePageViewModel,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished scroll when a newer index arrives.
        viewModel.tabSwitchFlow.collectLatest {
            pagerState.animateScrollToPage(it)
        }
    }
}
