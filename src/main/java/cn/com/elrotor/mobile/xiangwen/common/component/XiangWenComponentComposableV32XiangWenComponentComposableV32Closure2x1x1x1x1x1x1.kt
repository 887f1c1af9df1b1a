/*
 * Animates the captured PagerState to the captured page when invoked in a coroutine, and suspends
 * until that scroll animation finishes.
 */
package cn.com.elrotor.mobile.xiangwen.common.component

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class XiangWenComponentComposableV32XiangWenComponentComposableV32Closure2x1x1x1x1x1x1(
    private val pagerState: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(page)
    }
}
