/*
 * Renders one tab as a composable lambda that takes a Composer and change flags. invoke forwards
 * to renderTabItem, which either skips recomposition or calls tabComposable with the captured
 * title, pager state and index. When tracing is active, a start and end event surround that call.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class XinHuNanHaoHomeComposableTabRowComposableClosure1x2x1x2(
    private val title: String,
    private val pagerState: PagerState,
    private val index: Int
) : Function2<Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  fun renderTabItem(composer: Composer, changed: Int) {
    // If the low two bits of changed equal 2 and the composer allows skipping, the previous output
    // is kept by jumping to the group end, so tabComposable does not run.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(
            -658646361, changed, -1,
            "cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.TabRowComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (XinHuNanHaoHomeComposable.kt:372)"
        )
      }
      // The trailing 0 passes no change flags to tabComposable.
      tabComposable(title, pagerState, index, composer, 0)
      // This must mirror the start check so that trace events stay paired.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }

  override operator fun invoke(composer: Composer, changed: Int) {
    renderTabItem(composer, changed)
  }
}
