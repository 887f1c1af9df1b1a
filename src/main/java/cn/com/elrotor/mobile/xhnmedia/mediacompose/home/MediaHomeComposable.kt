/*
 * Builds the media tab's home screen: a full-screen horizontal pager of channel pages, with an
 * action bar and a tab row laid over its top edge. The root composable and its effects share three
 * top-level variables: a page change sets darkItemSelected and posts it on RxBus, and the swipe
 * offset fades the overlay through bannerAlpha. The tab row reads the same PagerState, so tapping
 * a tab scrolls the pager, and the pager's current page decides each tab's weight, color and
 * indicator position. An RxBus jump event can also move the pager, but only to an index that
 * exists.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.mobile.common.actionbar.ActionBarComposable
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.rxbusevent.VideoDarkItemSelectedEvent
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.R
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * A plain Int, not Compose state, so assigning it later does not by itself recompose the overlay
 * whose height it sets.
 */
var bannerHeight = 47 //高度
/**
 * Compose state read by the overlay's alpha modifier; the offset effect below rewrites it during
 * swipes.
 */
var bannerAlpha by mutableFloatStateOf(1f) //透明度
/**
 * True while page 0 is current; it drives the action bar's expanded flag and the posted
 * VideoDarkItemSelectedEvent.
 */
var darkItemSelected by mutableStateOf(true)

/**
 * 音视频 tab 页面根 Compose
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalFoundationApi::class)
@Composable
fun MediaHomeComposable(isSelected: MutableState<Boolean>) {
    // The list order fixes the page indices, so moving an entry changes which page counts as page
    // 0 for the dark-item and tab-color rules.
    val channels = listOf("视频", "音频", "直播", "目击者")
    // The page count comes from the channel list, giving four pages here.
    val pagerState = rememberPagerState(pageCount = {
        countPages(channels)
    })
    val scope = rememberCoroutineScope()
    NoRippleTheme {
        Box(Modifier
            .fillMaxSize()) {
            // Swiping works only while isSelected is true, but tab clicks and jump events can
            // still move the pager.
            HorizontalPager(state = pagerState,
                modifier = Modifier
                    .fillMaxSize(),
                userScrollEnabled = isSelected.value,
                pageContent = { page ->
                    MediaPagerItem(page)
                })
            // Declared after the pager, so this overlay draws on top of it, pushed down by the top
            // system-bar inset.
            Box(Modifier
                .padding(top = getSystemBarsPadding().dp)
                .fillMaxWidth()
                .height(intDpToDimen(bannerHeight))
                .alpha(bannerAlpha), contentAlignment = Alignment.Center) {
                // New params are built on every recomposition, so expanded always mirrors the
                // current darkItemSelected.
                val params = ActionBarParams()
                params.elevation = R.array.action_bar_config_for_shiting
                params.showAvatar = false
                params.showBackButton = false
                params.expanded.value = darkItemSelected
                ActionBarComposable(params)
                MediaTabRowComposable(Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(20)), pagerState = pagerState, pages = channels)
            }
        }
    }
    // Keyed on the current page, so it runs on first composition and again on each page change,
    // posting the flag every time.
    LaunchedEffect(pagerState.currentPage) {
        darkItemSelected = pagerState.currentPage == 0
        RxBus.getInstance().post(VideoDarkItemSelectedEvent(darkItemSelected))
    }
    // Reruns whenever the offset fraction changes; for example, an offset of -0.3 gives 1 - 0.3 =
    // 0.7 alpha, and a settled page gives 1.
    LaunchedEffect(pagerState.currentPageOffsetFraction) {
        bannerAlpha = 1 - abs(pagerState.currentPageOffsetFraction)
    }
    // Indices outside 0..3 are ignored; scrollToPage jumps without animation, unlike a tab click.
    ObserveRxBusEvents {
        on<JumpToNavigationItemPageIndexEvent> { event ->
            if (event.getPageIndex() in channels.indices) {
                scope.launch {
                    pagerState.scrollToPage(event.getPageIndex())
                }
            }
        }
    }
}

/**
 * Draws one tab label, bold only when its index matches the pager's current page.
 */
@ExperimentalFoundationApi
@Composable
internal fun MediaTabComposable(
    it: String,
    pagerState: PagerState,
    index: Int
) {
    Box(modifier = Modifier
        .height(intDpToDimen(20))
        .padding(horizontal = intDpToDimen(11)),
        contentAlignment = Alignment.Center
    ) {
        VocText(text = it,
            color = getTabColor(pagerState, index),
            fontSize = 15.sp,
            fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
            fontFamily = fontFamily)
    }
}

/**
 * The tab row has a fixed width; its indicator is an image bar moved by pagerTabIndicatorOffset to
 * follow the pager, and it has no divider.
 */
@ExperimentalFoundationApi
@Composable
internal fun MediaTabRowComposable(
    modifier: Modifier,
    pagerState: PagerState,
    pages: List<String>,
) {
    val scope = rememberCoroutineScope()
    Box (modifier, contentAlignment = Alignment.Center) {
        XhnTabRow(
            selectedTabIndex = pagerState.currentPage,
            // @formatter:off
            modifier = Modifier
                .width(intDpToDimen(225)),
            // @formatter:on

            backgroundColor = Color.Transparent,
            edgePadding = intDpToDimen(2),
            indicator = { tabPositions ->
                val contentAlignment = when {
                    // When this flag is set the indicator image is aligned to the bottom start of
                    // its tab slot; otherwise it is centered.
                    ComposeBaseApplication.isChannelNine -> {
                        Alignment.BottomStart
                    }

                    else -> Alignment.BottomCenter
                }
                Box(Modifier
                    .height(intDpToDimen(20))
                    .padding(bottom = intDpToDimen(1))
                    .pagerTabIndicatorOffset(pagerState, tabPositions), contentAlignment = contentAlignment) {
                    VocAsyncImage(R.mipmap.ic_title_23815, null,
                        modifier = Modifier
                            .padding(start = intDpToDimen(12), end = intDpToDimen(18))
                            .fillMaxWidth()
                            .height(intDpToDimen(4)),
                        scale = ContentScale.FillBounds)
                }
            },
            divider = {},
        ) {
            // Adds one tab per page in list order; a click animates the pager to that index
            // through the row's coroutine scope.
            pages.forEachIndexed { index, channel ->
                XhnTab(selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            pagerState.animateScrollToPage(index)
                        }
                    }) {
                    MediaTabComposable(channel, pagerState, index)
                }
            }
        }
    }
}

/**
 * Returns the top system-bar inset as a raw dp number; the caller turns it back into Dp with .dp.
 */
@Composable
fun getSystemBarsPadding(): Float {
    return WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value
}

/**
 * Returns the list's size; it is the pager's page count.
 */
fun countPages(list: List<*>): Int = list.size

/**
 * 根据index 设置tab颜色
 */
fun getTabColor(pagerState: PagerState, index: Int): Color =
    if (pagerState.currentPage == 0) {
        // On page 0 every tab is white whether or not it is selected.
        Color.White
    } else if (index == pagerState.currentPage) {
        // On any other page, the selected tab gets this color and the rest get the one below.
        Color(parseColorOrDefault("#191F24").toULong())
    } else {
        Color(parseColorOrDefault("#505154").toULong())
    }
