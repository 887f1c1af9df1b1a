/*
 * Handles a tap on one news tab as a suspend function object, so the caller has to run it inside a
 * coroutine. It reads the tab's params, its index and the pager's current page at the moment it is
 * invoked, not when it was created.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.pager.PagerState

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType

import kotlinx.coroutines.CoroutineScope

internal class NewsIndicatorComposableNewsTabRowComposableClosure1x2x1x1x1x1(
    private val params: NewsListParams,
    private val index: Int,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
  // Scheme tabs are opened by the service, the current tab is refreshed, any other tab is scrolled to
  override suspend fun invoke(scope: CoroutineScope) {
    if (NewsListStringType.SCHEME.value == params.type) {
      SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, params.url)
    } else if (index == pagerState.currentPage) {
      RxBus.getInstance().post(MainActivityBottomItemNewsButtonRefreshEvent())
    } else {
      // animateScrollToPage suspends until the scroll animation finishes. For example, with page 1
      // showing, tapping index 3 animates to page 3, while tapping index 1 takes the refresh
      // branch instead.
      pagerState.animateScrollToPage(index)
    }
  }
}
