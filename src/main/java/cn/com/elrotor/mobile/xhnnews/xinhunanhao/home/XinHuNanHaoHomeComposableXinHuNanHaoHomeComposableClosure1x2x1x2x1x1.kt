/*
 * Runs as a suspending block that animates the captured pager to page index 1, the second page.
 * The supplied coroutine scope is never referenced.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class XinHuNanHaoHomeComposableXinHuNanHaoHomeComposableClosure1x2x1x2x1x1(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(1)
    }
}
