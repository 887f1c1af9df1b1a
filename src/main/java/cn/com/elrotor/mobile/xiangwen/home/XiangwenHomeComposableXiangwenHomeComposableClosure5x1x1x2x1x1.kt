/*
 * Runs as a coroutine body that looks up the pager's current page in the shared map and animates
 * that list to index 0. The scope argument is not used.
 */
package cn.com.elrotor.mobile.xiangwen.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

/**
 * Scrolls the list of the pager's current page back to its first item.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x2x1x1(
    private val listStates: HashMap<Int, LazyListState>,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws if no state is stored for the current page, so that page must have been
        // composed first.
        listStates[pagerState.currentPage]!!.animateScrollToItem(0)
    }
}
