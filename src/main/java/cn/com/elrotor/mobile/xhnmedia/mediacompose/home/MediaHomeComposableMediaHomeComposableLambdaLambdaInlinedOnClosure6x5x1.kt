/*
 * Handles a page-jump event by launching a coroutine in the given scope that moves the pager to
 * the event's page index, so the handler returns at once while the scroll runs later.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.home

import androidx.compose.foundation.pager.PagerState
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaHomeComposableMediaHomeComposableLambdaLambdaInlinedOnClosure6x5x1(
  val scope: CoroutineScope,
  val list: List<String>,
  val state: PagerState,
) : (Any) -> Unit {
  public override operator fun invoke(it: Any) {
    // Any other argument type makes this cast throw ClassCastException.
    val event: JumpToNavigationItemPageIndexEvent = it as JumpToNavigationItemPageIndexEvent
    scope.launch {
      // Scroll the pager to the requested page if it exists
      if (event.getPageIndex() < list.size) {
        // The check uses the title list's size: with three titles, index 3 is skipped and the
        // pager stays put.
        state.scrollToPage(event.getPageIndex())
      }
    }
  }
}
