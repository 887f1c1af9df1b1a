/*
 * Builds the News tab from a NewsSubscribeComposableModel obtained with viewModel(). One
 * PagerState is shared by the tab row and the pager, so tapping a tab and swiping a page move the
 * same state. The pager's page count is re-read from subscribeModel.columns, so pages follow
 * changes to the column list. Each page derives ON_RESUMED or ON_PAUSED from tab visibility, the
 * current page and the activity's lifecycle event. startDingyue is the shared way into the
 * subscription panel, used by both the "+" button and the new-column badge.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alibaba.android.arouter.launcher.ARouter
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.composebase.utils.tablayout.XhnScrollableTabRow
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRowDefaults
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.home.XhnNewsCategoryComposable
import kotlinx.coroutines.launch

/**
 * 新闻 tab：顶部栏与栏目 tab，下面是每个订阅栏目的列表（[XhnNewsCategoryComposable]）。
 * 栏目来自 [NewsSubscribeComposableModel]（本地库先展示，再由 app/getmenu 刷新）。
 *
 * @param isSelected 新闻 tab 是否被选中
 * @param splashActivityLifecycle 所在 activity 的生命周期事件
 */
@Composable
fun newsIndicatorComposable(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event?>) {
    // viewModel() scopes the model to the nearest ViewModelStoreOwner, so the columns survive
    // recomposition.
    val subscribeModel: NewsSubscribeComposableModel = viewModel()
    // initialPage applies only when the state is first created. The page-count lambda is read
    // again later, so the pager grows or shrinks with the columns.
    val pagerState = rememberPagerState(initialPage = subscribeModel.selectedIndex.value) {
        subscribeModel.columns.size
    }
    // The content is rebuilt only when the model or pager state changes. isSelected and the
    // lifecycle are State holders, so their newer values are still read.
    val content = remember(subscribeModel, pagerState) {
        NewsIndicatorComposableNewsIndicatorComposableClosure1x1(
            subscribeModel, pagerState, isSelected, splashActivityLifecycle
        )
    }
    XhnTheme {
        // the closure class only has the composable invoke(): called inside a lambda, not passed as a function value
        NoRippleTheme { content() }
    }
}

/**
 * 顶部栏与栏目 tab 行。
 */
@Composable
fun newsHeadComposable(subscribeModel: NewsSubscribeComposableModel, pagerState: PagerState) {
    val params = remember { ActionBarParams() }
    ActionBarComposable(params)
    NewsTabRowComposable(subscribeModel, pagerState)
}

/**
 * 栏目 tab 行：可滚动的栏目标题，右侧是进入栏目订阅的按钮。
 */
@Composable
fun NewsTabRowComposable(subscribeModel: NewsSubscribeComposableModel, pagerState: PagerState) {
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(intDpToDimen(40))
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.weight(1f)) {
            if (subscribeModel.columns.isNotEmpty()) {
                XhnScrollableTabRow(
                    selectedTabIndex = pagerState.currentPage.coerceAtMost(subscribeModel.columns.size - 1),
                    containerColor = Color.Transparent,
                    edgePadding = intDpToDimen(5),
                    indicator = { tabPositions ->
                        XhnTabRowDefaults.Indicator(
                            Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                            color = Color(parseColorOrDefault("#D8001B").toULong())
                        )
                    },
                    // 不画分隔线（ComposableSingletons 的空内容）
                    divider = ComposableSingletons.NewsIndicatorComposableKt.getPlaceholderContent()
                ) {
                    subscribeModel.columns.forEachIndexed { index, params ->
                        XhnTab(
                            selected = pagerState.currentPage == index,
                            onClick = {
                                scope.launch {
                                    // The click runs in the row's remembered coroutine scope,
                                    // which is cancelled when the row leaves composition.
                                    NewsIndicatorComposableNewsTabRowComposableClosure1x2x1x1x1x1(params, index, pagerState)
                                        .invoke(this)
                                }
                            },
                            content = { NewsIndicatorComposableNewsTabRowComposableClosure1x2x1x2(params, pagerState, index)() }
                        )
                    }
                }
            }
        }
        // 栏目订阅
        VocText(
            text = "+",
            modifier = Modifier
                .padding(horizontal = intDpToDimen(12))
                .noAnimateClick { startDingyue(subscribeModel) },
            color = Color(parseColorOrDefault("#27282B").toULong()),
            fontSize = sp(22)
        )
    }
}

/**
 * 一个栏目 tab：有栏目图标时显示图标，否则显示栏目标题。
 */
@Composable
fun newsTabComposable(params: NewsListParams, pagerState: PagerState, index: Int) {
    val selected = pagerState.currentPage == index
    // The icon depends on whether the tab is selected. A null or empty icon falls back to the
    // title text.
    val icon = if (selected) params.menuIconSelected else params.menuIconNormal
    Box(
        modifier = Modifier
            .height(intDpToDimen(40))
            .padding(horizontal = intDpToDimen(8)),
        contentAlignment = Alignment.Center
    ) {
        if (!icon.isNullOrEmpty()) {
            VocAsyncImage(icon, params.title, Modifier.height(intDpToDimen(20)))
        } else {
            VocText(
                text = params.title.orEmpty(),
                color = Color(parseColorOrDefault(if (selected) "#27282B" else "#6D7688").toULong()),
                fontSize = if (selected) sp(17) else sp(15),
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * 栏目列表页：每页一个栏目，只有可见的当前页处于 ON_RESUMED。
 */
@Composable
fun newsContentComposable(
    pagerState: PagerState,
    visibleState: MutableState<Boolean>,
    lifecycleEvent: State<Lifecycle.Event?>,
    subscribeModel: NewsSubscribeComposableModel
) {
    NewsTabChangeEffect(pagerState, subscribeModel)
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        key = { page -> subscribeModel.columns.getOrNull(page)?.let { it.columnId ?: it.title } ?: page }
    ) { page ->
        val params = subscribeModel.columns.getOrNull(page) ?: return@HorizontalPager
        // The status is derived once per page, so the list sees a new value only when the result
        // flips between resumed and paused.
        val listStatus = remember(page) {
            derivedStateOf {
                // A page resumes only while the News tab is visible, the page is current, and the
                // activity is not in ON_PAUSE or ON_STOP. For example, with page 3 current and
                // ON_RESUME, page 3 resumes and every other page pauses. A null event counts as
                // resumed.
                if (visibleState.value && pagerState.currentPage == page &&
                    lifecycleEvent.value != Lifecycle.Event.ON_PAUSE && lifecycleEvent.value != Lifecycle.Event.ON_STOP
                ) {
                    ComposableStatus.ON_RESUMED
                } else {
                    ComposableStatus.ON_PAUSED
                }
            }
        }
        XhnNewsCategoryComposable(params, listStatus, pagerState)
    }
}

/**
 * 「发现新栏目」提示，点击进入栏目订阅。
 */
@Composable
fun newsSubscribeTipsComposable(modifier: Modifier = Modifier, subscribeModel: NewsSubscribeComposableModel) {
    // Reading the State here makes the badge appear and disappear with showNewColumn.
    if (subscribeModel.showNewColumn.value) {
        Box(
            modifier = modifier
                .padding(top = intDpToDimen(5), end = intDpToDimen(10))
                .background(Color(parseColorOrDefault("#D8001B").toULong()))
                .noAnimateClick { startDingyue(subscribeModel) }
                .padding(horizontal = intDpToDimen(8), vertical = intDpToDimen(4))
        ) {
            VocText(text = "有新栏目", color = Color.White, fontSize = sp(12))
        }
    }
}

/**
 * 活动小浮窗。
 */
@Composable
fun newsSmallFloatView(
    modifier: Modifier = Modifier,
    visibleState: MutableState<Boolean>,
    subscribeModel: NewsSubscribeComposableModel
) {
    NewsSmallFloatViewComposable(modifier, visibleState, subscribeModel)
}

/**
 * 栏目加载失败：无网络图、重新加载、检查网络。
 */
@Composable
fun subscribeErrorComposable(subscribeModel: NewsSubscribeComposableModel) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        val content = NewsIndicatorComposableSubscribeErrorComposableClosure1x1x1(subscribeModel)
        // The error content is a single item in a centred, full-size column.
        item { content(this) }
    }
}

private fun startDingyue(subscribeModel: NewsSubscribeComposableModel) {
    // DisNewColumnEvent is posted only while the badge is showing. The panel opens in either case.
    if (subscribeModel.showNewColumn.value) {
        RxBus.getInstance().post(DisNewColumnEvent())
    }
    // 栏目订阅页（DingyueActivity 的路由，列表里的城市栏目也这样打开）
    ARouter.getInstance().build("/xhnnews/dingyue/panel").navigation()
}
