/*
 * Draws the news-list banner carousel from a BannerViewModel. BannerComposableContent lays out an
 * endless HorizontalPager whose pages map back onto item.data by modulo. It chooses the page and
 * indicator styles from the parsed uiType and overlays the more button and the ad label.
 * BannerAutoScrollController advances the shared PagerState one page at a time while the screen is
 * resumed and the outer list is still, and the indicator sections read the same PagerState to show
 * the position. item.data must hold at least one ad. @file:JvmName makes Java see these functions
 * in class BannerComposableKt.
 */
@file:JvmName("BannerComposableKt")

package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.getPagerOffset
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R
import kotlinx.coroutines.delay
import kotlin.math.abs

/** 列表插件 BannerComposable 的内容 */
val bannerLambda: @Composable (BannerViewModel) -> Unit = { item -> BannerComposableContent(item) }

/**
 * The pager, the indicators and the auto-scroll timer all share the one pagerState created here.
 */
@Composable
fun BannerComposableContent(item: BannerViewModel) {
    // Start near the middle of an effectively endless page range, on a multiple of the list size,
    // so the first page shows item 0 and the user can swipe both ways. With 4 items, 1073741823 %
    // 4 = 3, so it starts at 1073741820, and 1073741820 % 4 = 0. item.data must not be empty, or
    // the modulo throws.
    val pagerState: PagerState = rememberPagerState(
        1073741823 - (1073741823 % item.data.size), pageCount = {
            Int.MAX_VALUE
        }
    )
    // Both values are keyed on item.uiType, so they are recomputed only when the type string
    // changes.
    val bannerUiType = remember(item.uiType) { BannerUiType.parseBannerUiType(item.uiType) }
    // bannerHeight is in dp and sets the fixed height of the Box below.
    val bannerHeight = remember(item.uiType) { BannerUiType.parseBannerHeight(item.uiType) }

    val modifier = Modifier
        .padding(
            if (bannerUiType == BannerUiType.HORIZONTAL_BANNER) {
                // The horizontal banner adds 13 dp above the whole block.
                PaddingValues(top = intDpToDimen(13))
            } else {
                PaddingValues()
            }
        )
        .fillMaxWidth()

    // The Column stacks the fixed-height banner Box and, for horizontal banners only, the grey
    // divider under it.
    Column(modifier) {
        // The Box has a fixed height taken from the parsed uiType. CARD_16_9 and horizontal
        // banners inset it by 13 dp at the sides and bottom, and the overlays below are aligned
        // inside it.
        Box(
            Modifier
                .padding(
                    if (bannerUiType == BannerUiType.CARD_16_9 || bannerUiType == BannerUiType.HORIZONTAL_BANNER) {
                        PaddingValues(
                            start = intDpToDimen(13),
                            end = intDpToDimen(13),
                            bottom = intDpToDimen(13)
                        )
                    } else {
                        PaddingValues()
                    }
                )
                .fillMaxWidth()
                .height(intDpToDimen(bannerHeight))
        ) {
            // One extra page is kept composed on each side, so the neighbour is ready during a
            // swipe and the crossfade can draw both pages.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondBoundsPageCount = 1
            ) { page: Int ->
                val pageCurrent = page % item.data.size
                // pageCurrent maps the virtual page to a real ad. With 4 ads, page 1073741821
                // shows item 1.
                val newsAd = item.data[pageCurrent]
                // CARD_16_9 pages crossfade in place, and every other style slides normally.
                when ( bannerUiType ) {
                    BannerUiType.CARD_16_9 -> {
                        // This offset only feeds the first alpha. BannerPageItemCrossfade reads
                        // the live offset again inside graphicsLayer.
                        val pagerOffset = pagerState.getPagerOffset(page)

                        // isFirst becomes showTitle in BannerItemComposable, so crossfade pages
                        // always show their title.
                        BannerPageItemCrossfade(
                            modifier = Modifier.fillMaxSize(),
                            news_ad = newsAd,
                            list = item.data,
                            pagerState = pagerState,
                            page = page,
                            pagerOffset = pagerOffset,
                            composableStatus = item.composableStatus,
                            isFirst = true,
                        )
                    }
                    else -> {
                        // Horizontal banners pass isFirst false, so their pages show no title. All
                        // other normal styles show it.
                        BannerPageItemNormal(
                            modifier = Modifier.fillMaxSize(),
                            news_ad = newsAd,
                            pagerState = pagerState,
                            page = page,
                            composableStatus = item.composableStatus,
                            isFirst = bannerUiType != BannerUiType.HORIZONTAL_BANNER,
                        )
                    }
                }
            }
            // It is drawn after the pager inside the Box, so the indicator sits on top of the
            // pages.
            BannerIndicatorSection(
                bannerUiType = bannerUiType,
                listSize = item.data.size,
                pagerState = pagerState,
                modifier = Modifier.align(alignment = when (bannerUiType) {
                    // Horizontal and detail-ad banners centre their indicator. The other styles
                    // align it to the bottom start.
                    BannerUiType.HORIZONTAL_BANNER, BannerUiType.DETAIL_AD -> {
                        Alignment.BottomCenter
                    }
                    else -> {
                        Alignment.BottomStart
                    }
                })
            )
            //更多按钮
            if ("1" == item.isMore && !item.moreUrl.isNullOrEmpty()
            ) {
                // The check just above requires moreUrl to be non-empty before it is passed here
                // with !!. The button overlays the banner's top-end corner.
                MoreButton(
                    item.moreUrl!!,
                    modifier = Modifier.align(
                        Alignment.TopEnd
                    )
                )
            }

            //详情页广告标识
            if (bannerUiType == BannerUiType.DETAIL_AD) {
                // Drawn last in the Box, so the label sits above the pages, the indicator and the
                // more button.
                AdLabel(
                    modifier = Modifier.align(
                        Alignment.TopEnd
                    )
                )
            }
        }

        //横幅Banner分割线
        if (bannerUiType == BannerUiType.HORIZONTAL_BANNER) {
            // The 9 dp grey strip is drawn below the Box, outside the banner's fixed height.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(9))
                    .background(hexColor("#F8F8F8"))
            )
        }
    }

    //自动滚动控制器
    if ((AppConfigInstance.appConfigData?.lbo_time ?: 4) > 0){
        // The controller is composed only when lbo_time is positive. A configured 0 or negative
        // value turns off automatic paging, and a missing config uses 4 seconds.
        BannerAutoScrollController(
            item, pagerState
        )
    }

    // Keyed on Unit, so it is set up once when the banner enters composition, and its result is
    // disposed when the banner leaves.
    DisposableEffect(Unit) {
        BannerComposableBannerComposableContentLambdaLambdaInlinedOnDisposeClosure8x7x1()
    }
}

/**
 * item.data must not be empty, and pagerState must be the one the pager uses, because both derived
 * values index item.data with its current page.
 */
@Composable
fun BannerAutoScrollController(item: BannerViewModel, pagerState: PagerState) {
    // lbo_time is in seconds and defaults to 4, giving 4000 ms between pages.
    val intDelay = (AppConfigInstance.appConfigData?.lbo_time ?: 4) * 1000L
    // derivedStateOf limits recomputation to changes of the real index, not every scroll frame.
    val index by remember {
        // Recomputed from currentPage, which moves to the next page partway through a swipe, so
        // index can change before the page settles.
        derivedStateOf {
            pagerState.currentPage % item.data.size
        }
    }
    // This is the ad currently shown. The miniUrl check and the closure below read it.
    val ad = remember {
        derivedStateOf {
            // This reads index, so it updates whenever the real page changes. Both derived states
            // live as long as this composable.
            item.data[index]
        }
    }

    // The effect restarts whenever list scrolling, the settled page or the lifecycle status
    // changes. A restart cancels any pending delay, so the timer always counts from the last
    // settle.
    LaunchedEffect(
        item.isListScrollInProgress.value,
        pagerState.settledPage,
        item.composableStatus.value
    ) {
        // Never advance while the screen is not resumed.
        if (item.composableStatus.value != ComposableStatus.ON_RESUMED) {
            return@LaunchedEffect
        }
        // 非该类设备时，带 miniUrl 的广告不自动翻页
        if (!Tools.isRockchipDevice() && !ad.value.miniUrl.isNullOrEmpty()) {
            return@LaunchedEffect
        }
        // Do not auto-advance while the outer list is being scrolled. The effect runs again once
        // the status changes.
        if (item.isListScrollInProgress.value == ListScrollStatus.SCROLLING) {
            return@LaunchedEffect
        }
        // After the animation the settled page changes, which restarts this effect. That restart
        // is what keeps the carousel looping.
        delay(intDelay)
        //轮播
        pagerState.animateScrollToPage(
            pagerState.currentPage + 1,
            animationSpec = tween(
                durationMillis = 500,
                easing = FastOutSlowInEasing
            )
        )
    }

    // When the device check returns false, a second effect keyed on Unit starts once for the
    // controller's lifetime and receives item, pagerState and the ad state.
    if (!Tools.isRockchipDevice()){
        LaunchedEffect(Unit, BannerComposableBannerAutoScrollControllerClosure2x1(item, pagerState, ad))
    }
}

/**
 * Picks one of two indicator kinds from the banner type. All branches share the 10 dp side padding
 * and the 16 dp height, and listSize must equal item.data.size for the page count to line up.
 */
@Composable
fun BannerIndicatorSection(
    bannerUiType: BannerUiType?,
    listSize: Int,
    pagerState: PagerState,
    modifier: Modifier
) {
    // A null bannerUiType falls to the default branch.
    when (bannerUiType) {
        // Detail-ad and horizontal banners set isMoveFlow to true. The default branch draws the
        // same 4 dp indicator with it set to false.
        BannerUiType.DETAIL_AD, BannerUiType.HORIZONTAL_BANNER -> {
            BannerIndicator(
                pageCount = listSize,
                pagerState = pagerState,
                modifier = modifier
                    .padding(horizontal = intDpToDimen(10))
                    .height(intDpToDimen(16)),
                width = intDpToDimen(4),
                isMoveFlow = true
            )
        }
        // The bars shrink as ads are added. For example, 2 ads give (274 − 6) / 2 = 134 dp each.
        BannerUiType.CARD_16_9 -> {
            val bottomMargin = 6
            val height = 274
            // Bar length is split so that all bars plus gaps fill 274 dp. With 4 items, (274 − 6 ×
            // 3) / 4 = 64 dp, using integer division. A listSize of 0 would divide by zero.
            val width = (height - bottomMargin * (listSize - 1)) / listSize
            // Bars are 2 dp tall with 6 dp gaps. Unlike the other branches, fillMaxWidth lets this
            // row span the banner.
            BannerProgressIndicator(
                pageCount = listSize,
                pagerState = pagerState,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = intDpToDimen(10))
                    .height(intDpToDimen(16)),
                width = intDpToDimen(width),
                height = intDpToDimen(2),
                spacing = intDpToDimen(bottomMargin),
            )
        }
        else -> {
            BannerIndicator(
                pageCount = listSize,
                pagerState = pagerState,
                modifier = modifier
                    .padding(horizontal = intDpToDimen(10))
                    .height(intDpToDimen(16)),
                width = intDpToDimen(4),
                isMoveFlow = false
            )
        }
    }
}

/**
 * Stacks the pages on top of each other and fades them by pager offset. page is the virtual index,
 * and list is the full ad list, from which newsAdProvider picks the ad of the current page.
 */
@Composable
fun BannerPageItemCrossfade(
    modifier: Modifier,
    news_ad: News_ad,
    list: List<News_ad>,
    pagerState: PagerState,
    page: Int,
    pagerOffset: Float,
    composableStatus: MutableState<ComposableStatus>,
    isFirst: Boolean
) {
    // Pages fade as they move away from centre. An offset of 0.3 gives alpha 0.7, and offsets of 1
    // or more clamp to fully transparent.
    val alpha = 1f - abs(pagerOffset).coerceIn(0f, 1f)

    val graphicsLayer = modifier
        .graphicsLayer {
            // 按照滑动偏移设置 translationX
            this.alpha = alpha
            // The offset is read inside the layer block, so the layer follows the scroll without
            // recomposing.
            val pagerOffset = pagerState.getPagerOffset(page)
            // Shifting by width × offset cancels the pager's own slide. Pages then stay stacked in
            // place and only the alpha changes, which gives a crossfade instead of a swipe.
            translationX = size.width * pagerOffset
        }
    // The Box carries the layer, so the alpha and the counter-shift apply to the whole page, title
    // included.
    Box(
        modifier = graphicsLayer
    ) {
        // 上一页与当前页重叠，要取通的图片，按照 Pager 数量循环
        BannerItemComposable(
            modifier = Modifier.fillMaxSize(),
            data = news_ad,
            pagerState = pagerState,
            index = page,
            pageState = composableStatus,
            showTitle = isFirst,
            newsAdProvider = {
                val index = pagerState.currentPage % list.size
                list[index]
            }
        )
    }
}

/**
 * The label text and colours are fixed here. Only the modifier, which sets the position, comes
 * from the caller.
 */
@Composable
fun AdLabel(modifier: Modifier) {
    // The label sits 9 dp inside the top-end corner. The rounded background is applied after that
    // outer padding, so only the text area is tinted.
    VocText(
        text = "广告",
        ClipHelper.clip(2, modifier.padding(all = intDpToDimen(9)))
            .background(hexColor("#80000000"))
            .padding(horizontal = intDpToDimen(8), vertical = intDpToDimen(2)),
        fontSize = intSpToDimen(11),
        color = Color.White
    )
}

/**
 * Wraps a page in a plain Box with no graphics layer, so pages slide with the pager. showTitle
 * comes straight from isFirst, and no newsAdProvider is passed.
 */
@Composable
fun BannerPageItemNormal(
    modifier: Modifier,
    news_ad: News_ad,
    pagerState: PagerState,
    page: Int,
    composableStatus: MutableState<ComposableStatus>,
    isFirst: Boolean
) {
    Box(modifier = modifier) {
        BannerItemComposable(
            modifier = Modifier.fillMaxSize(),
            data = news_ad,
            pagerState = pagerState,
            index = page,
            pageState = composableStatus,
            showTitle = isFirst,
        )
    }
}

/**
 * videoId1 carries item.moreUrl. A tap passes it to SchemeUtil.handleSchemeFromPrefs, whose
 * handling of the link decides where the user lands.
 */
@Composable
fun MoreButton(videoId1: String, modifier: Modifier) {
    // The shape clip comes before the background, so the translucent fill follows the rounded left
    // edge. clickable comes last and covers the whole 31 × 15 dp tab.
    Row(
        modifier = modifier
            .padding(top = intDpToDimen(10))
            .height(intDpToDimen(15))
            .width(intDpToDimen(31))
            .clip(
                RoundedCornerShape(
                    topStart = intDpToDimen(1),
                    bottomStart = intDpToDimen(1),
                )
            )
            .background(hexColor("#33000000"))
            .clickable {
                // Uses the application context, so the click does not depend on the hosting
                // activity.
                SchemeUtil.handleSchemeFromPrefs(videoId1)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VocText(
            text = "更多",
            color = hexColor("#CCFFFFFF"),
            fontSize = intSpToDimen(9)
        )
        // The icon is a local mipmap, 4 dp wide and 6 dp tall, placed 1 dp after the text.
        VocAsyncImage(
            data = R.mipmap.ic_banner_more,
            modifier = Modifier
                .padding(start = intDpToDimen(1))
                .height(intDpToDimen(6))
                .width(intDpToDimen(4))
        )
    }
}
