@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package cn.com.elrotor.mobile.common.actionbar.composables

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * 搜索栏区域滚动下一条
 */
internal class ActionBarSearchLayoutSearchLayoutComposableClosure2x2x1x1(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    /**
     * Advances one page, e.g. page 2 of 3 goes to 3; on the last page it goes back to 0.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Wrap around to the first page once the last one is reached
        val nextPageIndex = if (pagerState.canScrollForward) {
            pagerState.currentPage + 1
        } else 0
        pagerState.animateScrollToPage(nextPageIndex, 0f)
    }
}
