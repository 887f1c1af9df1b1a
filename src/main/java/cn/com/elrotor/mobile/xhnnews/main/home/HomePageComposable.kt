/*
 * Builds the home screen once the app config init state is non-negative and the view model's tab
 * list is non-empty. Until then it draws nothing. One PagerState, sized to the tab list, is shared
 * by the background container, the header image, the tab row and the pager content, so all four
 * follow the same page. The current page's tab style picks both the whole-page background colour
 * and the header image. Effects keyed on Unit and on settledPage run closures built from the view
 * model and pager. RxBus handlers for three event types are registered inside NoRippleTheme.
 */
package cn.com.elrotor.mobile.xhnnews.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.MainPageShowEvent
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.beans.TopTabsData
import cn.com.elrotor.mobile.common.rxbusevent.SmartCardChangeTab
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardSubmitEvent

/**
 * 首页 Composable
 */
@Composable
fun HomePageComposable(
    isSelected: MutableState<Boolean>,
    splashActivityLifecycle: State<Lifecycle.Event>
) {
    // 通过 LocalViewModelStoreOwner 获取 HomePageViewModel
    val viewModel: HomePageViewModel = viewModel()

    // 标签数据
    val tabList = viewModel.tabs

    // 为整棵首页 Compose 树提供无波纹交互
    NoRippleTheme {
        // 等待初始化完成
        if (AppConfigInstance.initState.value >= 0 && tabList.isNotEmpty()) {
            // The key is the initState holder object, not its value. The pager state and effects
            // inside are rebuilt only when a different holder is supplied, not each time the value
            // changes.
            key(AppConfigInstance.initState) {
                // 创建 PagerState
                val pagerState = rememberPagerState(pageCount = { tabList.size })

                // The outer box paints the current tab's colour behind everything. Its children
                // stack in call order, so the header image is drawn first and the Column lies over
                // it.
                ChangeBackgroundBox(
                    pagerState = pagerState,
                    tabList = tabList
                ) {
                    // The header fills the width at 209 scaled dp. The tab row and pages are drawn
                    // on top of it.
                    HomeTopBackgroundComposable(
                        pagerState = pagerState,
                        tabList = tabList,
                    )

                    // Top padding equals the status bar inset. The tabs therefore start below the
                    // status bar, while both backgrounds still extend under it.
                    Column(
                        modifier = Modifier
                            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                            .fillMaxSize()
                    ) {
                        // 顶部 Tab 行
                        HomePageTabRowComposable(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, top = 8.scaledDp, end = 13.scaledDp, bottom = 6.scaledDp)
                                .height(26.scaledDp),
                            pagerState = pagerState,
                            tabList = tabList
                        )

                        // Read during composition and passed on as visible. A click on the pop
                        // calls confirmNewsPop on the same view model.
                        val isNewsPopVisible = viewModel.isNewsPopVisible()

                        // Pager 内容区
                        HomePageContentComposable(
                            modifier = Modifier.fillMaxHeight(),
                            pagerState = pagerState,
                            tabList = tabList,
                            visible = isNewsPopVisible,
                            isSelected = isSelected,
                            splashActivityLifecycle = splashActivityLifecycle,
                            onAiPopClick = { viewModel.confirmNewsPop() }
                        )
                    }
                }

                // 首次组合时启动
                LaunchedEffect(Unit, HomePageComposableHomePageComposableClosure1x2x1(viewModel, pagerState))

                // 监听 settledPage 变化
                LaunchedEffect(
                    pagerState.settledPage,
                    HomePageComposableHomePageComposableClosure1x3x1(tabList, pagerState)
                )
            }

            // 监听 RxBus 事件
            ObserveRxBusEvents {
                // Each handler is built with the view model. These registrations sit outside the
                // key block, so changing the key does not reset them.
                on<SmartCardSubmitEvent>(HomePageComposableHomePageComposableInvokeLambdaLambdaInlinedOnClosure1x8x7x1(viewModel))
                on<SmartCardChangeTab>(HomePageComposableHomePageComposableInvokeLambdaLambdaInlinedOnClosure1x8x7x2(viewModel))
                on<MainPageShowEvent>(HomePageComposableHomePageComposableInvokeLambdaLambdaInlinedOnClosure1x8x7x3(viewModel))
            }
        }
    }
}

/**
 * 首页顶部背景 Composable
 * 显示当前选中 tab 的背景图
 */
@Composable
fun HomeTopBackgroundComposable(
    pagerState: PagerState,
    tabList: SnapshotStateList<TopTabsData>,
) {
    // getOrNull returns null when currentPage is past the end of the list. For example, if the
    // list shrinks from 5 to 3 tabs while on page 4, the transparent box is shown instead. A null
    // style or background does the same.
    val backgroundUrl = tabList.getOrNull(pagerState.currentPage)?.style?.background

    // Blank text such as spaces counts as no image. The placeholder keeps the same 209 scaled dp
    // height, so content below does not shift when tabs switch.
    if (!backgroundUrl.isNullOrBlank()) {
        // 有背景图时显示
        VocAsyncImage(
            data = backgroundUrl,
            contentDescription = "顶部背景",
            modifier = Modifier
                .fillMaxWidth()
                .height(209.scaledDp),
            scale = ContentScale.Crop
        )
    } else {
        // 没有背景图时显示透明背景
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(209.scaledDp)
                .background(Color.Transparent)
        )
    }
}

/**
 * 背景改变容器 Composable
 * 根据当前页面背景色改变整个页面的背景颜色
 */
@Composable
fun ChangeBackgroundBox(
    pagerState: PagerState,
    tabList: SnapshotStateList<TopTabsData>,
    content: @Composable () -> Unit
) {
    // 获取当前页面的标签数据
    val currentTab = tabList.getOrNull(pagerState.currentPage)
    // 获取背景色，默认白色
    val backgroundColor = currentTab?.style?.background_color ?: "#FFFFFF"

    // The colour string falls back to "#FFFFFF" when the tab, its style or its colour is null. The
    // parsed result is converted to ULong and used as Color's packed value.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(parseColorOrDefault(backgroundColor).toULong()))
    ) {
        // Content is placed inside the coloured box, so any area it leaves transparent shows the
        // tab's background colour.
        content()
    }
}
