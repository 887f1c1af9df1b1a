/*
 * Draws the smart-card tab from one SmartCardPageViewModel and one PagerState whose page count
 * follows the model's displayedItems. SmartCardTabRowComposable and SmartCardPager both take a
 * PagerState; given the same one, the tab row highlights its current page and scrolls it on a tap,
 * while the pager composes one list per item. The home page's selected flag and the current page
 * together decide which single list is resumed, and the submit-event handler receives the model,
 * scope, pager state and flag.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.utils.tablayout.XhnScrollableTabRow
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardSubmitEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.list.SmartCardListComposable
import cn.com.elrotor.mobile.xhnnews.smartcard.list.recommend.SmartCardRecommendListComposable
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardSubViewModel
import kotlinx.coroutines.launch

/**
 * 智媒魔方, the home page's smart-card tab (HomePageContentComposable's SMART_CARD page), written from its closures: the
 * classify tabs of SmartCardPageViewModel over a pager of their card lists, the loading view until the classify list
 * comes; a submitted smart-card choice reloads the tabs and goes to the recommend page.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SmartCardPage(selected: MutableState<Boolean>) {
    val viewModel = viewModel<SmartCardPageViewModel>()
    // The page count is a lambda that the pager reads, so it tracks displayedItems as the classify
    // list arrives or reloads; while the list is empty there are no pages.
    val pagerState = rememberPagerState { viewModel.displayedItems.size }
    // Handed to the submit handler so it can launch coroutines, which PagerState's suspend scroll
    // calls need.
    val scope = rememberCoroutineScope()
    ObserveRxBusEvents {
        on<SmartCardSubmitEvent>(
            SmartCardPageComposableSmartCardPageComposableInvokeLambdaLambdaInlinedOnClosure3x5x4x1(viewModel, scope, pagerState, selected)
        )
    }
    // The closure gets true while displayedItems is empty, which is the loading case, and false
    // once classify items are there.
    SmartCardPageComposableSmartCardPageComposableClosure3x1(viewModel, pagerState, selected)
        .invoke(viewModel.displayedItems.isEmpty())
}

/** The classify tabs; a tap moves the pager to its page. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SmartCardTabRowComposable(modifier: Modifier, items: List<SmartCardSubViewModel>, pagerState: PagerState) {
    // Each tab's click launches its closure in this scope, because scrolling a PagerState is a
    // suspend call.
    val scope = rememberCoroutineScope()
    // selectedTabIndex is the pager's current page, so swiping the pager also moves the selected
    // tab; zero edge padding and a transparent container let the row sit on the page's own
    // background.
    XhnScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        edgePadding = 0.dp,
        containerColor = Color.Transparent,
        indicator = emptyTabIndicator,
        divider = emptyTabSlot
    ) {
        // Tab index and page index are the same number, so items must be in the pager's page
        // order.
        items.forEachIndexed { index, item ->
            XhnTab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { SmartCardPageComposableSmartCardTabRowComposableClosure1x2x1x1x1x1(pagerState, index).invoke(this) } },
                text = { SmartCardPageComposableSmartCardTabRowComposableClosure1x2x1x2(item, pagerState, index)() }
            )
        }
    }
}

/** A card list per classify tab: the recommend flow or the tab's own list, resumed while the page shows. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SmartCardPager(selectedState: MutableState<Boolean>, items: List<SmartCardSubViewModel>, pagerState: PagerState) {
    // beyondBoundsPageCount = 1 keeps the neighbouring page on each side composed ahead of a
    // swipe; those pages still get ON_PAUSED from the status below.
    HorizontalPager(state = pagerState, beyondBoundsPageCount = 1) { page ->
        val item = items[page]
        // Keyed on page so that each slot keeps its own derived state; derivedStateOf notifies
        // readers only when the computed status flips, not on every scroll frame.
        val status = remember(page) {
            derivedStateOf {
                // Example: on page 2 with the smart-card tab selected, page 2 is ON_RESUMED and
                // pages 1 and 3 are ON_PAUSED; with the tab not selected, every page is paused.
                if (selectedState.value && pagerState.currentPage == page) ComposableStatus.ON_RESUMED else ComposableStatus.ON_PAUSED
            }
        }
        // Only a RECOMMEND item gets the recommend flow; every other item gets the generic list,
        // told apart by its id and name.
        if (item.classifyType() == SmartCardClassifyType.RECOMMEND) {
            SmartCardRecommendListComposable(status)
        } else {
            SmartCardListComposable(item.id, item.name, status)
        }
    }
}
