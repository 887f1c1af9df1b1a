/*
 * Builds the service home screen: a header with a background image, an action bar and a two-title
 * tab row, above a horizontal pager whose pages each hold a WebView. XhnServiceHomeComposable
 * creates one PagerState and passes it down to ServiceHeader, the tab row and the indicator. Tab
 * clicks, bus events and swipes therefore all move the same current page, and the selected tab and
 * indicator follow it. The service URL is picked once from the environment check and given to
 * every page.
 */
package cn.com.elrotor.mobile.xhnnews.service

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.utils.tablayout.TabPosition
import cn.com.elrotor.composebase.utils.tablayout.XhnScrollableTabRow
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.bannerHeight
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.getSystemBarsPadding
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import cn.com.elrotor.mobile.xhnnews.R
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * The order of these titles sets the page indexes: the first is page 0 and the second page 1, both
 * for the pager and for the indexes in JumpToNavigationItemPageIndexEvent.
 */
const val firstTabTitle = "服务"
const val secondTabTitle = "本地号"
const val serviceTypeId = "5"
/**
 * Used when EnvironmentActivity.isProductionEnvironment() returns true; devServiceUrl is used
 * otherwise.
 */
const val productionServiceUrl =
    "https://h5.service.example/portal/#/pages/rmt/indexV2"
const val devServiceUrl =
    "https://dev.service.example/portal/#/pages/index/indexV2"

/**
 * Draws a gradient bar under the selected tab; pagerTabIndicatorOffset uses the pager state and
 * tab positions to place it, so it tracks the pager as it scrolls.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ServiceTabIndicator(
    state: PagerState,
    tabPositions: List<TabPosition>,
) {
    Box(
        modifier = Modifier
            .height(intDpToDimen(20))
            .padding(bottom = intDpToDimen(1))
            .pagerTabIndicatorOffset(state, tabPositions),
        contentAlignment = if (ComposeBaseApplication.isChannelNine) {
            Alignment.BottomStart
        } else {
            Alignment.BottomCenter
        }
    ) {
        // The 5 of padding on each side makes the 9-high bar 10 narrower than the indicator box,
        // so a tab 60 wide gets a bar 50 wide.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = intDpToDimen(5))
                .height(intDpToDimen(9))
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(parseColorOrDefault("#B7D5FF").toULong()),
                            Color(parseColorOrDefault("#FFDBE2").toULong())
                        )
                    )
                )
        )
    }
}

/**
 * The selected tab is read from state.currentPage, so it follows swipes and programmatic scrolls
 * as well as clicks.
 */
@ExperimentalFoundationApi
@Composable
fun ServiceTabRowComposable(modifier: Modifier = Modifier, state: PagerState, tabs: List<String>) {
    val scope = rememberCoroutineScope()
    Box(modifier = modifier) {
        // The row is fixed at width 130 with no edge padding and a transparent container, and the
        // empty divider slot draws nothing under the tabs.
        XhnScrollableTabRow(
            selectedTabIndex = state.currentPage,
            modifier = Modifier.width(intDpToDimen(130)),
            edgePadding = 0.dp,
            containerColor = Color.Transparent,
            indicator = {
                ServiceTabIndicator(state = state, tabPositions = it)
            },
            divider = {

            }) {
            // Each title's list index is the page it opens, so tabs and pages must stay the same
            // length and order.
            tabs.forEachIndexed { index, title ->
                XhnTab(
                    selected = state.currentPage == index,
                    onClick = {
                        scope.launch {
                            // animateScrollToPage suspends, so it runs in the remembered scope;
                            // that scope is cancelled when the row leaves composition.
                            state.animateScrollToPage(index)
                        }
                    },
                    text = {
                        // 自定义tab按钮
                        ServiceTabText(title = title, simpleOrSelected = state.currentPage == index)
                    },
                )
            }
        }
    }
}


/**
 * A selected tab is drawn dark, 17sp and ExtraBold, and an unselected one grey, 14sp and Medium;
 * the fixed height of 20 matches the indicator and the row's height.
 */
@Composable
internal fun ServiceTabText(title: String, simpleOrSelected: Boolean) {
    Box(
        modifier = Modifier
            .height(intDpToDimen(20))
            .padding(horizontal = intDpToDimen(8)), contentAlignment = Alignment.Center
    ) {
        VocText(
            text = title,
            fontFamily = fontFamily,
            color = Color(parseColorOrDefault(if (simpleOrSelected) "#27282B" else "#6D7688").toULong()),
            fontSize = if (simpleOrSelected) sp(17) else sp(14),
            fontWeight = if (simpleOrSelected) FontWeight.ExtraBold else FontWeight.Medium
        )
    }
}

/**
 * 服务WebView页面
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ServiceWebViewPage(url: String, state: PagerState) {
    // Loads the given URL with the normal pull-to-refresh layout.
    VocWebViewComposable(
        url = url, refreshType = VocWebViewRefreshType.NORMAL_REFRESH_LAYOUT
    )
}

@Composable
fun ServicePageActionBarComposable() {
    // Starts from default params and turns the divider off before the action bar is drawn.
    val params = ActionBarParams()
    params.showDivider = false
    params.elevation = R.array.action_bar_config_for_service
    ActionBarComposable(params)
}

/**
 * 服务页顶部
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ServiceHeader(tabs: List<String>, state: PagerState) {
    // The height is the system bars padding taken as dp plus bannerHeight converted by
    // intDpToDimen, so the background also covers the area behind the status bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(getSystemBarsPadding().dp + intDpToDimen(bannerHeight))
    ) {
        // matchParentSize sizes the image to the box without changing the box's own measured size;
        // FillWidth scales it to the full width.
        AsyncImage(
            model = R.mipmap.ic_service_top_bg,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillWidth
        )
        // statusBarsPadding moves the action bar and tab row below the status bar. Both are
        // centred in the same Box, so the tab row is drawn on top of the action bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            contentAlignment = Alignment.Center
        ) {
            ServicePageActionBarComposable()
            ServiceTabRowComposable(
                Modifier.height(intDpToDimen(20)),
                state = state,
                tabs = tabs
            )
        }
    }
}

/**
 * @param isSelected 是否被选中
 * @param splashActivityLifecycle 当前activity生命周期
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun XhnServiceHomeComposable(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>) {
    // The list is remembered, so the pager's page count lambda reads a stable size of 2.
    val tabs = remember { listOf(firstTabTitle, secondTabTitle) }

    val pagerState = rememberPagerState { tabs.size }
    val scope = rememberCoroutineScope()

    // remember checks the environment only once while this composable stays in composition; an
    // environment change takes effect only when it is composed again.
    val serviceUrl = remember {
        if (EnvironmentActivity.isProductionEnvironment()) {
            productionServiceUrl
        } else {
            devServiceUrl
        }
    }
    // The loop scrolls only when the event's index equals a tab index. An index of 1 calls
    // scrollToPage(1), which jumps without animation; an index of 2 or -1 matches no tab, so
    // nothing happens.
    ObserveRxBusEvents {
        on<JumpToNavigationItemPageIndexEvent> { event ->
            tabs.forEachIndexed { index, _ ->
                if (event.getPageIndex() == index) {
                    scope.launch {
                        pagerState.scrollToPage(index)
                    }
                }
            }
        }
    }

    NoRippleTheme {
        // 主要内容放到box中，设置背景色
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // The header is measured first, and the pager's fillMaxSize then takes the height left
            // in the column.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ServiceHeader(tabs, pagerState)
                // Every page loads the same serviceUrl, so both tabs show that one page; only
                // pagerState differs. With beyondBoundsPageCount = 1 and two tabs, both pages
                // stay composed, so switching tabs doesn't reload either WebView.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    beyondBoundsPageCount = 1
                ) { page ->
                    ServiceWebViewPage(url = serviceUrl, state = pagerState)
                }
            }
        }
    }
}
