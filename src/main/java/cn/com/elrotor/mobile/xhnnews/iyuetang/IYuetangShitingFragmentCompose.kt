/*
 * Builds a tabbed news screen: a header image with an action bar, a row of channel tabs, and a
 * horizontal pager where each page shows one news category list. The tab row and the pager share
 * one PagerState sized from the model's newsList. Tapping a tab animates the pager, and swiping
 * the pager moves the tab highlight and the indicator. Each page gets a status that is resumed
 * only while the host lifecycle is active, the screen is selected and that page is current. When a
 * page settles, an effect stores its index, reports link-type channels and logs a list event.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetang

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import com.evnedor.wxhn.newslist.home.XhnNewsCategoryComposable
import kotlinx.coroutines.launch

/**
 * Both parameters are read inside each page's status derivation, so a change in screen selection
 * or in the host lifecycle event changes which list counts as resumed.
 */
@Composable
fun IYuetangShitingFragmentCompose(
    isSelected: MutableState<Boolean>,
    splashActivityLifecycle: State<Lifecycle.Event?>
) {
    val ctx = LocalContext.current
    // The model comes from the activity's ViewModelStore, so it outlives recomposition and is
    // shared with any other caller in the same activity. The cast throws if the context is not a
    // ViewModelStoreOwner.
    val composableModel: IYuetangShitingComposableModel =
        ViewModelProvider(LocalContext.current as ViewModelStoreOwner)[IYuetangShitingComposableModel::class.java]
    // pageCount is a lambda, so the pager sees newsList's current size whenever it reads it. An
    // empty list gives a pager with zero pages.
    val pagerState = rememberPagerState(pageCount = { composableModel.newsList.size })

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header sits first in the column. Its zIndex of 1 against the pager's -1 draws it
        // above the pager content.
        ShitingHeadComposable()
        val coroutineScope = rememberCoroutineScope()
        // The tab row appears only when there are channels. The pager below is still composed, but
        // with no pages.
        if (!composableModel.newsList.isEmpty()) {
            val containerColor = Color.White //背景色
            Row(modifier = Modifier
                .height(35.intDpToDimen())
                .background(containerColor)
                , horizontalArrangement = Arrangement.Start
                , verticalAlignment = Alignment.CenterVertically
            ) {
                // selectedTabIndex follows currentPage, which changes during a drag. The highlight
                // and bold text can therefore switch before the page settles.
                XhnTabRow(modifier = Modifier
                    .height(35.intDpToDimen())
                    .weight(1f),
                    selectedTabIndex = pagerState.currentPage,
                    containerColor = containerColor,
                    spacing = 6.intDpToDimen(),
                    indicator = { tabPositions ->  // 横线
                        val indicatorColor = AppConfigInstance.appConfigData?.newsTopBg?.colorColumnTextUnderline
                        Box(modifier = Modifier
                            .height(35.intDpToDimen())
                            .padding(bottom = 2.intDpToDimen())
                            .pagerTabIndicatorOffset(
                                pagerState = pagerState,
                                tabPositions = tabPositions
                            ),
                            contentAlignment = Alignment.BottomEnd
                        ) {
                            // The resource colour is used only when the config gives no underline
                            // colour and there are columns (channel tabs). In every other case
                            // parseColorOrDefault handles the value, including null or empty.
                            if (indicatorColor.isNullOrEmpty() && composableModel.newsList.size > 0) {//无色值则默认底部横线颜色
                                Box(
                                    modifier = Modifier
                                        .width(10.intDpToDimen())
                                        .height(2.intDpToDimen())
                                        .background(
                                            Color(ctx.resources.getColor(R.color.tabUnderDeviderColor))
                                        )
                                )
                            } else {
                                Box(
                                    modifier = Modifier
                                        .width(10.intDpToDimen())
                                        .height(2.intDpToDimen())
                                        .background(
                                            hexColor(indicatorColor)
                                        )
                                )
                            }
                        }
                    },
                    divider = {}) {
                    // Add tabs for all of our pages
                    composableModel.newsList
                        .forEachIndexed { index, newsListParams ->
                            XhnTab(
                                selected = pagerState.currentPage == index,
                                onClick = {
                                    coroutineScope.launch {
                                        // animateScrollToPage suspends, so it runs in the
                                        // composition's coroutine scope. The settled-page effect
                                        // below fires only once the animation comes to rest.
                                        pagerState.animateScrollToPage(index)
                                    }
                                },
                                text = {
                                    Text(
                                        modifier = Modifier.padding(horizontal = 17.intDpToDimen()),
                                        fontSize = 16.sp,
                                        maxLines = 1,
                                        text = newsListParams.title ?: "",
                                        textAlign = TextAlign.Center,
                                        fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal
                                    )
                                }
                            )
                        }
                }
            }
        }
        // 此语句之上为 渲染打开插件所在Headview 竖线pager左右滑动此语句之下为渲染内容Pager
        HorizontalPager(modifier = Modifier
            .fillMaxSize()
            .zIndex(-1f),
            state = pagerState,
        ) { page ->
            val newsListParams = composableModel.newsList[page]
            // Each page looks up its own newsListParams by index from the same list that sizes the
            // pager.
            XhnNewsCategoryComposable(
                newsListParams = newsListParams, listStatus = derivedStateOf {
                    // With ON_RESUME, isSelected true and current page 2, page 2 gets ON_RESUMED
                    // and page 1 gets ON_PAUSED. With ON_STOP, every page is ON_PAUSED whatever is
                    // selected.
                    when (splashActivityLifecycle.value) {
                        Lifecycle.Event.ON_DESTROY -> ComposableStatus.ON_PAUSED
                        Lifecycle.Event.ON_PAUSE -> ComposableStatus.ON_PAUSED
                        Lifecycle.Event.ON_STOP -> ComposableStatus.ON_PAUSED
                        else -> if (isSelected.value && (page == pagerState.currentPage)) ComposableStatus.ON_RESUMED else ComposableStatus.ON_PAUSED
                    }
                }
            ) // Content
        }
    }
    // Keyed on settledPage, so it restarts when a scroll ends rather than at every drag step. It
    // also runs once on first composition for the initial page.
    LaunchedEffect(pagerState.settledPage) {
        // Without this guard, indexing the list at settledPage would throw when there are no
        // channels.
        if (composableModel.newsList.isEmpty()) return@LaunchedEffect

        val pageItem = composableModel.newsList[pagerState.settledPage]
        // A link-type page is handled only when the settled page differs from the index stored
        // last time. This stops a rerun on the page already recorded from reporting it again.
        if (NewsListStringType.SCHEME.value == pageItem.type
            && pagerState.settledPage != composableModel.tabIndex.value
        ) {
            // 首个页签为外链时切到下一页
            if (pagerState.settledPage == 0) {
                // A link as the first tab moves the pager to page 1. That changes settledPage, and
                // this effect then runs for page 1.
                pagerState.scrollToPage(1)
            }
            // Reports the link page's url to the analytics service together with the application
            // instance.
            SPIInstance.umeng.onNewsClick(ComposeBaseApplication.instance, pageItem.url)
        }
        // Stored so later runs can tell whether the settled page is new, as the check above relies
        // on.
        composableModel.tabIndex.value = pagerState.settledPage
        // 列表打点
        SPIInstance.monitor.trackEvent(
            "news_list",
            MonitorParams.create().apply {
                // Title and classId are logged for every settled page, link pages included.
                addParam("title", pageItem.title)
                addParam("class_id", pageItem.classId)
            })
    }
}

/**
 * Header height is the status bar height plus the top_bar_height dimension, both turned from
 * pixels to dp with the current density. For example, 72px and 144px at density 3 give 24dp + 48dp
 * = 72dp.
 */
@Composable
fun ShitingHeadComposable() {
    val ctx = LocalContext.current
    val statusBarHeight = with(LocalDensity.current) { Tools.getStatusBarHeight(ctx).toDp() }
    val headHeight = with(LocalDensity.current) {
        ctx.resources.getDimensionPixelSize(R.dimen.top_bar_height).toDp()
    } + statusBarHeight
    // The Box aligns its children to the bottom centre, so the action bar column sits below the
    // status bar area while the image fills the whole height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(headHeight)
            .zIndex(1f),
        contentAlignment = Alignment.BottomCenter
    ) {
        // weight(1f) in a fillMaxSize column stretches the image over the full header height, and
        // FillBounds scales it without keeping its aspect ratio.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {   // 画底图
            // Uses the configured Android background when it is non-empty, and otherwise the
            // bundled mipmap image.
            VocAsyncImage(data = if (!AppConfigInstance.appConfigData?.newsTopBg?.bgAndroid.isNullOrEmpty()) AppConfigInstance.appConfigData?.newsTopBg?.bgAndroid else R.mipmap.app_news_head_bg,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                scale = ContentScale.FillBounds)
        }

        // Drawn after the image in the same Box, so the title bar is painted on top of the
        // background.
        Column(    // 标题栏
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Configures the bar for this tab: elevation settings from a resource array, no back
            // button, and a fixed title.
            ActionBarComposable(ActionBarParams().apply {
                elevation = R.array.action_bar_config_for_other_tabs
                showBackButton = false
                title.value = "视听"
            })
        }
    }
}
