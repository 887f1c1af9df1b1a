/*
 * Moves the welcome pager on by one page with a 500 ms fast-out-linear-in animation, or sets
 * skipCounter to 1 instead of scrolling when no page follows.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class WelcomeComposableWelcomeViewComposableScrollToNextOrFinishClosure1x1x1(
    private val pagerState: PagerState,
    private val skipCounter: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scrolling only happens while the pager can scroll forward, so the target currentPage + 1
        // stays within range.
        if (pagerState.canScrollForward) {
            // 非最后一页时，向后滚动到下一页
            pagerState.animateScrollToPage(
                pagerState.currentPage + 1,
                animationSpec = tween(500, 0, FastOutLinearInEasing),
            )
        } else {
            // 已是最后一页
            skipCounter.value = 1
        }
    }
}
