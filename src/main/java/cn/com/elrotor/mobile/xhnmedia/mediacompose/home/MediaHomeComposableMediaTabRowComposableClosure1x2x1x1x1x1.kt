/*
 * Suspending action that jumps the pager straight to one stored tab index when run in a coroutine;
 * the scope argument goes unused.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class MediaHomeComposableMediaTabRowComposableClosure1x2x1x1x1x1(
  val pagerState: PagerState,
  val index: Int,
) : suspend (CoroutineScope) -> Unit {
  public override suspend operator fun invoke(scope: CoroutineScope) {
    pagerState.scrollToPage(index)
  }
}
