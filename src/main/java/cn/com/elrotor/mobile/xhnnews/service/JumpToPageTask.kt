/*
 * Moves a pager to the page index carried by a navigation event, but only when that index lies
 * within the tab list. Call scroll from a coroutine, because it suspends.
 */
package cn.com.elrotor.mobile.xhnnews.service

import androidx.compose.foundation.pager.PagerState
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent

internal class JumpToPageTask(
    private val tabs: List<String>,
    private val event: JumpToNavigationItemPageIndexEvent,
    private val pagerState: PagerState
) {
    suspend fun scroll() {
        // Only jump when the requested page exists
        if (event.getPageIndex() >= 0 && event.getPageIndex() < tabs.size) {
            // scrollToPage jumps without animation. With three tabs, index 2 jumps to the last
            // page, while 3 or -1 leaves the pager where it is.
            pagerState.scrollToPage(event.getPageIndex())
        }
    }
}
