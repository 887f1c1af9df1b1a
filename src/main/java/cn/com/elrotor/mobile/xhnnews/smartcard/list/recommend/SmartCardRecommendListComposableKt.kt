/*
 * Builds the recommendation smart-card list screen. The composable gets a
 * SmartCardRecommendListPageViewModel and passes it to BaseSmartCardListComposable, along with a
 * callback that registers two bus handlers on the same model. One handler inserts newly
 * recommended news right after the clicked card in model.displayedItems. The other reloads the
 * whole list when a card submission event arrives.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.list.recommend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.UiComposable
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.rxbus.SubscriptionBuilder
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardSubmitEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardUpdateRecommendEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.list.BaseSmartCardListComposable
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

private fun subscribeRecommendEvents(model: SmartCardRecommendListPageViewModel, builder: SubscriptionBuilder) {
    builder.on<SmartCardUpdateRecommendEvent> {
        val newsList = it.newsItems
        if (!newsList.isNullOrEmpty()) {
            // The clicked card is found by equality with the event's view model. If it is no
            // longer displayed, the index is -1 and the recommendations are dropped.
            val clickIndex = model.displayedItems.indexOfFirst { item -> item == it.clickViewModel }
            if (clickIndex != -1) {
                val displayedItems = newsList
                    // skip news that are already shown in the list
                    .filter { newsItem ->
                        model.displayedItems.none { item ->
                            val newsListViewModel = item as? SmartCardListViewModel
                            // Displayed items that are not SmartCardListViewModel, or that have no
                            // newsItem, never count as duplicates.
                            val existingItem = newsListViewModel?.newsItem
                            // Matching on either tid or title is enough to skip an incoming item.
                            existingItem != null
                                    && (existingItem.tid == newsItem.tid
                                    || existingItem.title == newsItem.title)
                        }
                    }
                    .map { newsItem ->
                        SmartCardListViewModel().apply {
                            this.newsItem = newsItem
                            this.checked = true
                            this.router = XhnRmtNewsListConverterUtil.createBaseRouter(newsItem)
                        }
                    }
                // For example, with clickIndex 2 and three new items, they occupy positions 3 to 5
                // and later cards shift down.
                if (displayedItems.isNotEmpty()) {
                    model.displayedItems.addAll(
                        clickIndex + 1,
                        displayedItems
                    )
                }
            }
        }
    }

    builder.on<SmartCardSubmitEvent> {
        // After a submission, the list is reloaded through the model's refresh.
        model.refresh()
    }
}

@Composable
@UiComposable
fun SmartCardRecommendListComposable(isVisible: State<ComposableStatus>) {
    val model = viewModel<SmartCardRecommendListPageViewModel>()
    // The trailing Unit makes the lambda return Unit regardless of what subscribeRecommendEvents
    // returns.
    val subscribeEvents = { builder: SubscriptionBuilder ->
        subscribeRecommendEvents(model, builder)
        Unit
    }
    BaseSmartCardListComposable(
        viewModel = model,
        isVisible = isVisible,
        onSubscribe = subscribeEvents
    )
}
