/*
 * Composable content for one tab, passing its stored title, pager state and index on to
 * MediaTabComposable so each tab renders from its own captured values.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

internal class MediaHomeComposableMediaTabRowComposableClosure1x2x1x2(
  val title: String,
  val pagerState: PagerState,
  val index: Int,
) : @Composable () -> Unit {
  @Composable
  public override operator fun invoke() {
    MediaTabComposable(title, pagerState, index)
  }
}
