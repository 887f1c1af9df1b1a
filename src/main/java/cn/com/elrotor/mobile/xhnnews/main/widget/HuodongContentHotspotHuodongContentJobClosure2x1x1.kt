/*
 * Auto-rotates a pager as a coroutine body: with two or more pages it waits one interval, then
 * advances one page per interval until cancelled, wrapping to page 0 after the last page.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 热度标自动轮播：按 duration 秒（默认 3 秒）切换到下一页
 */
internal class HuodongContentHotspotHuodongContentJobClosure2x1x1(
    private val pageCount: Int,
    private val duration: Int,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (pageCount <= 1) {
            return
        }

        // Converts seconds to milliseconds, so 5 gives 5000, and zero or less gives 3000.
        val delayMillis = if (duration > 0) duration.toLong() * 1000 else 3000L

        delay(delayMillis)
        while (true) {
            val next = (pagerState.currentPage + 1) % pageCount
            pagerState.animateScrollToPage(next)
            delay(delayMillis)
        }
    }
}
