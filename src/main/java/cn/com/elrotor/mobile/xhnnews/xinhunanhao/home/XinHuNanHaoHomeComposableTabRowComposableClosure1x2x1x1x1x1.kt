package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Jumps the pager to the tapped tab without animation.
internal class XinHuNanHaoHomeComposableTabRowComposableClosure1x2x1x1x1x1(
    private val pagerState: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the jump ends; an index out of range is left to the pager to handle.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(index)
    }
}
