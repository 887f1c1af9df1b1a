/*
 * A suspending block, launched in a coroutine scope, that snaps the pager straight to the index it
 * was built with.
 */
package cn.com.elrotor.mobile.xhnnews.service

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class XhnServiceHomeComposableServiceTabRowComposableClosure1x2x1x1x1x1(
    private val pagerState: PagerState,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(index)
    }
}
