/*
 * Runs only while the model reports that it is refreshing: it posts a NewsListRefreshedEvent on
 * RxBus, scrolls the model to item 0, and then records a refresh analytics event.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.rxbus.RxBus

import kotlinx.coroutines.CoroutineScope

internal class NewsListComposableNewsListComposableClosure2x3x7x1(
    private val model: BaseNewsListViewModel,
    private val params: NewsListParams?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (model.isRefreshing()) {
            RxBus.getInstance().post(
                NewsListRefreshedEvent()
            )
            model.scrollToItem(0)
            // The refreshing flag is read again after the scroll, and tracking also needs non-null
            // params; ComposeBaseApplication.instance must already be set, or the !! throws.
            if (params != null && model.isRefreshing()) {
                ComposeBaseApplication.instance!!.trackEvent(
                    "news_list_refresh",
                    mapOf(
                        "title" to params.title,
                        "class_id" to params.classId
                    )
                )
            }
        }
    }
}
