/*
 * Turns a navigation jump event into a pager scroll. It acts only when the event's tab id is "5",
 * launching a coroutine in the given scope that runs JumpToPageTask. invoke returns before the
 * page changes.
 */
package cn.com.elrotor.mobile.xhnnews.service

import androidx.compose.foundation.pager.PagerState
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class XhnServiceHomeComposableXhnServiceHomeComposableLambdaLambdaInlinedOnClosure6x5x1(
    private val scope: CoroutineScope,
    private val tabs: List<*>,
    private val pagerState: PagerState
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        // Passing any other object type makes this cast throw ClassCastException.
        val jumpToIndexPageEvent: JumpToNavigationItemPageIndexEvent =
            event as JumpToNavigationItemPageIndexEvent
        if (jumpToIndexPageEvent.getTabId() == "5") {
            scope.launch {
                // This cast is unchecked, but JumpToPageTask reads only the list's size, so the
                // element type does not matter.
                @Suppress("UNCHECKED_CAST")
                JumpToPageTask(tabs as List<String>, jumpToIndexPageEvent, pagerState).scroll()
            }
        }
    }
}
