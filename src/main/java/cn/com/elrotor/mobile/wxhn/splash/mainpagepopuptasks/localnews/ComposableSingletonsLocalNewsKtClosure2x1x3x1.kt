/*
 * After a five-second delay, launches an animated scroll on the given scope to the page after the
 * current one.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// 自动滚动LocalNews
internal class ComposableSingletonsLocalNewsKtClosure2x1x3x1(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        delay(5000)
        scope.launch {
            // currentPage is read only after the delay.
            val next = pagerState.currentPage + 1
            pagerState.animateScrollToPage(next, 0.0f)
        }
    }
}
