/*
 * Shows a tab row above a horizontal pager once the activity's view model has displayed items.
 * Both are driven by one PagerState: its page count follows the item list size, and its first page
 * comes from the view model's selected index. Tapping a tab launches an animated scroll in the
 * supplied coroutine scope. The pager's current page in turn marks the selected tab and positions
 * the image indicator. Tabs and pages cast each item to XinHuNanHaoFocusGroupViewModel.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.TabPosition
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list.XinHuNanHaoFocusListComposable
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 专注 首页
 */
internal class XinHuNanHaoFocusHomeActivityXinHuNanHaoComposableClosure2x2x3(
    private val activity: XinHuNanHaoFocusHomeActivity,
    private val scope: CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // With an empty list nothing is composed, so the pager is never built with zero pages.
        if (activity.viewModel.displayedItems.isNotEmpty()) {
            /*设置默认页码*/
            var selectedIndex = activity.viewModel.selectedIndex
            // rememberPagerState uses initialPage only when the state is first created, so later
            // changes to selectedIndex do not move the pager. The page-count lambda is read again,
            // so the count follows the list size.
            val pagerState = rememberPagerState(
                initialPage = selectedIndex,
            ) {
                activity.viewModel.displayedItems.size
            }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // selectedTabIndex follows the pager's current page, so swiping the pager also
                // moves the highlighted tab.
                XhnTabRow(
                    selectedTabIndex = pagerState.currentPage,
                    backgroundColor = Color.White,
                    indicatorHeight = 5.intDpToDimen(),
                    indicator = {
                        drawTabIndicator(pagerState, it)
                    },
                    divider = {},
                    tabs = {
                        composeTabs(pagerState)
                    }
                )
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                ) { page ->
                    composePage(page)
                }
            }
        }
    }

    /**
     * animateScrollToPage suspends, so it is launched in a coroutine because the tab click
     * callback cannot suspend.
     */
    private fun scrollToPage(scope: CoroutineScope, state: PagerState, index: Int) {
        scope.launch {
            state.animateScrollToPage(index)
        }
    }

    @Composable
    private fun drawTabIndicator(
        pagerState: PagerState,
        tabPositions: List<TabPosition>
    ) {
        // pagerTabIndicatorOffset places the box under the tab for the pager's current page, and
        // the bottom padding keeps it 2dp above the edge.
        Box(
            // 下方留2dp的空隙
            Modifier.padding(
                bottom = 2.intDpToDimen()
            ).pagerTabIndicatorOffset(pagerState, tabPositions),
            contentAlignment = Alignment.Center
        ) {
            AsyncImage(
                model = R.mipmap.icon_title, contentDescription = null,
                modifier = Modifier.size(6.intDpToDimen())
            )
        }
    }

    @Composable
    private fun composeTabs(pagerState: PagerState) {
        // Tab indices follow the same list order as pager pages, so tab index N scrolls to page N.
        activity.viewModel.displayedItems.forEachIndexed { index, item ->
            XhnTab(selected = pagerState.currentPage == index, onClick = {
                scrollToPage(scope, pagerState, index)
            }, content = {
                composeFocusGroup(item, pagerState, index)
            })
        }
    }

    @Composable
    private fun composeFocusGroup(
        item: BaseViewModel,
        pagerState: PagerState,
        index: Int
    ) {
        // If an item is another BaseViewModel subtype, this cast throws ClassCastException.
        activity.FocusGroupTabComposable((item as XinHuNanHaoFocusGroupViewModel).subtitle, pagerState, index)
    }

    @Composable
    private fun composePage(page: Int) {
        // The page number indexes the same list as the tabs, and the item is cast the same way.
        XinHuNanHaoFocusListComposable(activity.viewModel.displayedItems[page] as XinHuNanHaoFocusGroupViewModel)
    }
}
