/*
 * Runs as a suspending block that animates the captured pager back to page index 0. The scope
 * argument plays no part in the scroll.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class XinHuNanHaoHomeComposableXinHuNanHaoHomeComposableClosure1x2x2x1x1x1x1(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(0)
    }
}
