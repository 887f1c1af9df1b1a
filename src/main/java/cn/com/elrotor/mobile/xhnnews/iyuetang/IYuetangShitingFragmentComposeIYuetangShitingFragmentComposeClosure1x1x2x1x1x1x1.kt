/*
 * A suspending lambda that, when run in a coroutine, animates the captured pager to the captured
 * page. The scope argument is not used.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetang

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class IYuetangShitingFragmentComposeIYuetangShitingFragmentComposeClosure1x1x2x1x1x1x1(
    private val state: PagerState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.animateScrollToPage(page)
    }
}
