/*
 * Keeps a news pager and a subscription model in step in both directions. When the model's
 * selected index changes, the pager scrolls to that page. When the user settles on a page, the
 * pager writes the model's selected index, unless that column is a scheme column, which opens a
 * URL and scrolls back to the last selected page. Tab-change events from the event bus also scroll
 * the pager.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.rxbus.SubscriptionBuilder
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.NewsIndicatorChangeTab
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@Composable
fun NewsTabChangeEffect(
    pagerState: PagerState,
    subscribeModel: NewsSubscribeComposableModel
) {
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(subscribeModel.selectedIndex.value) {
        if (
            subscribeModel.columns.isNotEmpty() &&
            subscribeModel.selectedIndex.value != pagerState.currentPage
        ) {
            //延迟后再滚动到选中的栏目
            delay(500L)
            pagerState.animateScrollToPage(subscribeModel.selectedIndex.value)
        }
    }

    // Refreshes the model when the config version changes, but only while no columns are loaded.
    LaunchedEffect(AppConfigInstance.configVersion) {
        if (subscribeModel.columns.isEmpty()) {
            subscribeModel.refresh()
        }
    }

    LaunchedEffect(pagerState) {
        // Uses the settled page, so this fires once a swipe or animation comes to rest, and only
        // once for each different page.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page ->
                if (subscribeModel.columns.isEmpty()) return@collect

                // Skips a settled page that has no matching column.
                val subscribeItemsBean = subscribeModel.columns.getOrNull(page) ?: return@collect

                SPIInstance.monitor.trackEvent(
                    "news_list",
                    MonitorParams.create().apply {
                        addParam("title", subscribeItemsBean.title)
                        addParam("class_id", subscribeItemsBean.classId)
                    }
                )

                // Scheme columns never become the selected index. Scrolling back to the old index
                // makes the pager settle there again.
                if (NewsListStringType.SCHEME.value == subscribeItemsBean.type) {
                    // scheme
                    SPIInstance.umeng.openUrl(
                        ComposeBaseApplication.instance,
                        subscribeItemsBean.url
                    )
                    //回到上次选择的 index
                    pagerState.animateScrollToPage(subscribeModel.selectedIndex.value)
                    return@collect
                }
                subscribeModel.selectedIndex.value = page

                if (subscribeItemsBean.needRefresh) {
                    subscribeModel.refreshing.value = true
                }
            }
    }

    // While the model is refreshing, the splash content is composed.
    if (subscribeModel.refreshing.value) {
        SPIInstance.splash.composeContent()
    }

    // Remembered so the same subscriber lambda is passed on each recomposition.
    val rxBusBuilder = remember(pagerState, coroutineScope) {
        { builder: SubscriptionBuilder ->
            builder.subscribers[NewsIndicatorChangeTab::class.java] = { it ->
                coroutineScope.launch {
                    //pagerState 数据未准备好
                    if (pagerState.pageCount <= 0) {
                        return@launch
                    }
                    pagerState.animateScrollToPage((it as NewsIndicatorChangeTab).tabIndex)
                }
            }
        }
    }
    ObserveRxBusEvents(pagerState, builder = rxBusBuilder)
}
