/*
 * Wraps a single newsTabComposable call for one tab, capturing its params, pager state and index
 * so the tab row can pass it along as composable content.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams

internal class NewsIndicatorComposableNewsTabRowComposableClosure1x2x1x2(
    private val params: NewsListParams,
    private val pagerState: PagerState,
    private val index: Int
)
  : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    newsTabComposable(params, pagerState, index)
  }
}
