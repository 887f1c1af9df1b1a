package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams

/**
 * Content lambda for one tab in the tab row; params, pagerState and index are captured so each tab
 * draws its own entry.
 */
internal class NewsIndicatorComposableNewsTabRowComposableClosure1x2x1x2(
    private val params: NewsListParams,
    private val pagerState: PagerState,
    private val index: Int
)
  : Function2<Composer, Int, Unit> {
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    // Skips only when the low two bits of changed equal 2 and the composer allows skipping.
    if ((changed and 3 != 2 || !composer.skipping)) {
      if (isTraceInProgress()) {
        traceEventStart(
            277998021,
            changed,
            -1,
            "cn.com.elrotor.mobile.xhnnews.main.news.NewsTabRowComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NewsIndicatorComposable.kt:375)"
        )
      }
      // Passes index through so the tab can compare itself with the pager's current page.
      newsTabComposable(params, pagerState, index)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
