/*
 * Builds a pull-to-refresh feed screen whose items come from an activity-scoped
 * XiangYingComposableViewModel. The list checks each item's runtime type and draws it as a
 * swipeable banner, a recommendation card or an ad image. Tapping a banner page or a card routes
 * through IntentUtil using the item's toRouter() result, and tapping an ad passes its url to
 * openLink. The banner pages through a near-endless pager that maps every page index back onto its
 * real list with a modulo. An effect keyed on the current page and the list status restarts
 * auto-scrolling after each page change.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingAdData
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingHeadItem
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingListItem
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * @Description: 项影
 */
@ExperimentalFoundationApi
@Composable
fun XiangYingComposable(listStatus: State<ComposableStatus>) {
    // The hosting context must be an AppCompatActivity, because the cast throws otherwise; that
    // activity owns the view model store used just below.
    val mainActivity= LocalContext.current as AppCompatActivity
    // The instance is looked up in the activity's store under a fixed string key, so every
    // recomposition gets the same view model. The new factory is only used the first time, when no
    // instance exists yet under that key.
    val viewModel: XiangYingComposableViewModel = ViewModelProvider(
        mainActivity,
        SavedStateViewModelFactory(
            ComposeBaseApplication.instance, LocalContext.current as SavedStateRegistryOwner,
            Bundle()
        )
    ).get("XiangYingComposableViewModel", XiangYingComposableViewModel::class.java)
    // Both the refresh indicator and the list are drawn inside XhnTheme, so they pick up its
    // styling.
    XhnTheme {
        // The refreshing flag is read straight from the view model's loading state. A pull calls
        // refresh(), which is expected to update both that state and items.
        SwipeRefreshLayout(
            refreshing = viewModel._isLoading,
            onRefresh = {
                //下拉刷新
                viewModel.refresh()
            },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            // 下拉刷新header：isChannelNine时使用Lottie样式，否则使用经典样式
            indicator = { if (ComposeBaseApplication.isChannelNine) XhnLottieRefreshHeader(it) else ClassicRefreshHeader(it) }
        ) {
            // The list is drawn once items have loaded (as the compiled form of this content,
            // XiangYingComposableXiangYingComposableClosure1x2, does); before that the refresh layout
            // shows no content from here.
            if (viewModel.items.isNotEmpty()) {
                // Items are handed over as one list, with no keys, so each row is identified by
                // its position.
                LazyColumn(modifier = Modifier) {
                    // The when has no else branch, so an item that is none of the three bean types
                    // takes up a row but draws nothing.
                    items(items = viewModel.items) { dataItem ->
                        when (dataItem) {
                            is XiangYingHeadItem -> {
                                XiangYingBannerComposable(dataItem, listStatus)
                            }
                            is XiangYingListItem -> {
                                XiangYingListItemComposable(dataItem)
                            }
                            is XiangYingAdData -> {
                                XiangYingAdComposable(dataItem)
                            }
                        }
                    }
                    // A trailing item of intDpToDimen(0) height, spanning the full parent width,
                    // is appended after all data rows.
                    item {
                        Spacer(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .height(intDpToDimen(0))
                        )
                    }
                }
            }
        }
    }
}

/**
 * 项影推荐
 */
@Composable
fun XiangYingListItemComposable(data: XiangYingListItem) {
    // The whole card, including its image, quote line and tag, is one click target that routes
    // with the application instance as its context.
    Box(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            IntentUtil.route(ComposeBaseApplication.instance, data.toRouter())
        }
    ) {
        Column(
            Modifier.padding(
                start = intDpToDimen(10),
                top = 0.dp,
                end = intDpToDimen(10),
                bottom = intDpToDimen(10)
            )
        ) {
            // The cover is cropped to fill the full width at a fixed 168 height, passing the
            // modifier through ClipHelper.transitionClip with 10.
            vocAsyncImage(
                data.picUrl,
                modifier = ClipHelper.transitionClip(
                    10,
                    Modifier
                        .fillMaxWidth()
                        .height(intDpToDimen(168))
                ),
                contentScale = ContentScale.Crop
            )
            // This row puts the quote-mark icon in front of the abstract text, 5 below the cover.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 0.dp, top = intDpToDimen(5))
            ) {
                AsyncImage(
                    model = R.mipmap.icon_xiangying_yinhao,
                    contentDescription = null,
                    Modifier
                        .width(intDpToDimen(14))
                        .height(intDpToDimen(14))
                )

                // Bottom alignment puts the smaller remainder on the same baseline area as the
                // larger first character.
                Row(verticalAlignment = Alignment.Bottom) {
                    // With two or more characters, the first one is enlarged. For "Hello", "H" is
                    // drawn at 18sp and "ello" at 12sp on a single line. A one-character or empty
                    // abstract uses the else branch at 12sp with no line limit.
                    if (data.absContent.length >= 2) {
                        VocText(
                            text = data.absContent.substring(0, 1),
                            color = Color.Black,
                            fontSize = sp(18),
                        )
                        VocText(
                            modifier = Modifier
                                .padding(
                                    start = 0.dp,
                                    bottom = intDpToDimen(1),
                                    top = 0.dp
                                ),
                            text = data.absContent.substring(1, data.absContent.length),
                            color = Color.Black,
                            fontSize = sp(12),
                            maxLines = 1,
                        )
                    } else {
                        VocText(
                            text = data.absContent,
                            color = Color.Black,
                            fontSize = sp(12),
                        )
                    }
                }
            }
            // The tag image is always given a 48 by 16 slot, even when tagPic loads nothing.
            AsyncImage(
                model = data.tagPic,
                contentDescription = null,
                Modifier
                    .padding(start = 0.dp, top = intDpToDimen(12))
                    .width(intDpToDimen(48))
                    .height(intDpToDimen(16))
            )
        }
    }
}

/**
 * 项影推荐Banner
 */
@ExperimentalFoundationApi
@Composable
fun XiangYingBannerComposable(
    data: XiangYingHeadItem, listStatus: State<ComposableStatus>) {
    // Real number of banner entries, used both as the modulo divisor and as the indicator count.
    val pagerCount = data.dataList.size // actual count of items
    val coroutineScope = rememberCoroutineScope()
    //Banner轮播需要的变量  开始
    val context = LocalContext.current
    // Starting far from page 0 lets the user swipe backward as well. The start is a multiple of
    // the size, so it lands on the first entry: with 3 entries the start is 30000, and 30000 % 3 =
    // 0.
    val initialPage = if (data.dataList.size > 0) {
        data.dataList.size * 10000
    } else {
        0
    }
    // The page count is Int.MAX_VALUE, so it never matches the real item count. Every data lookup
    // must reduce the page index modulo pagerCount. When dataList is empty, the page count is 0,
    // so no page runs that modulo.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = {
        // Provide a lambda to calculate page count, or a fixed integer
        if (pagerCount > 0) Int.MAX_VALUE else 0
    })

    //Banner轮播需要的变量  结束
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                top = intDpToDimen(10),
                bottom = intDpToDimen(10)
            )
    ) {

        // The horizontal content padding of 30 leaves part of each neighbouring page visible on
        // either side of the centred page.
        HorizontalPager(
            
            state = pagerState,
            contentPadding = PaddingValues(horizontal = intDpToDimen(30)),
            pageSpacing = intDpToDimen(4),
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(160))
        ) { page ->
            // Our page content
            Card(
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Calculate the absolute offset for the current page from the
                        // scroll position. We use the absolute value which allows us to mirror
                        // any effects for both directions
                        val pageOffset = (
                                (pagerState.currentPage - page) + pagerState
                                    .currentPageOffsetFraction
                                ).absoluteValue

                        // Only the height is scaled, by the page's distance from the current
                        // scroll position. Offset 0 gives 1.0, offset 0.5 gives 0.9, and any
                        // offset of 1 or more is clamped to 0.8.
                        lerp(
                            start = 0.80f,
                            stop = 1f,
                            fraction = 1f - pageOffset.coerceIn(0f, 1f)
                        ).also { scale ->
                            scaleY = scale
                        }
                    },

                ) {
                // The modulo maps the pager index onto the real list. With 3 entries, page 30004
                // shows entry 30004 % 3 = 1.
                data.dataList[page.toInt() % pagerCount].let {
                    // The click handler works out the entry again from page rather than using it,
                    // and it gives the same index.
                    Box(Modifier.fillMaxWidth().clickable {
                        IntentUtil.route(context, data.dataList[page.toInt() % pagerCount].toRouter())
                    }) {
                        // The picture keeps a 16:9 ratio at full width, cropped to fill it.
                        vocAsyncImage(
                            it.picUrl,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16/9f),
                            contentScale = ContentScale.Crop,
                        )

                        // A 50-high gradient runs from transparent to black at the bottom edge, at
                        // 0.9 alpha, behind the title.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 0.dp, end = 0.dp, bottom = 0.dp)
                                .align(Alignment.BottomCenter)
                        ) {
                            // Scrim
                            Spacer(
                                modifier = Modifier
                                    .alpha(0.9f)
                                    .fillMaxWidth()
                                    .height(intDpToDimen(50))
                                    .background(
                                        Brush.verticalGradient(
                                            listOf(Color.Transparent, Color.Black)
                                        )
                                    )
                            )
                        }

                        // Declared after the scrim inside the same Box, so the title is drawn on
                        // top of the gradient.
                        Column(
                            Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    start = intDpToDimen(0),
                                    end = intDpToDimen(0),
                                    bottom = intDpToDimen(0)
                                )
                                .align(Alignment.BottomStart)
                        ) {
                            val primaryColor = Color.White
                            // The title is limited to one line and ends with an ellipsis when it
                            // is too long, inset 10 from the sides and bottom.
                            VocText(
                                text = it.title,
                                color = primaryColor,
                                fontSize = sp(13),
                               
                                modifier = Modifier
                                    .padding(
                                        start = intDpToDimen(10),
                                        end = intDpToDimen(10),
                                        bottom = intDpToDimen(10)
                                    )
                                    .fillMaxWidth(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
            }
        }
        // The indicator receives the real entry count, not the pager's Int.MAX_VALUE page count,
        // together with the shared pager state.
        XiangYingBannerIndicator(
            pagerState = pagerState,
            count = pagerCount,
            modifier = Modifier
                .padding(top = intDpToDimen(5))
                .height(intDpToDimen(20))
                .align(Alignment.CenterHorizontally)
        )
    }
    // The effect restarts whenever the current page or the list status changes. Restarting cancels
    // any pending delay, so auto-scroll only begins after 3500 ms with no page change.
    LaunchedEffect(Unit, pagerState.currentPage, listStatus.value) {
        delay(3500)
        // The job runs in the composable's remembered scope instead of the effect's own scope. A
        // job that has already started therefore keeps running when the effect's keys change, and
        // stops only when the banner leaves composition.
        coroutineScope.launch {
            autoScrollBanner(listStatus, pagerState)
        }
    }

}

/**
 * 项影推荐广告
 */
@Composable
fun XiangYingAdComposable(data: XiangYingAdData) {
    // The context is read during composition so the click lambda can pass it to openLink.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .padding(
                start = intDpToDimen(10),
                end = intDpToDimen(10),
                bottom = intDpToDimen(10)
            )
            .fillMaxWidth(),
    ) {
        // Only the 60-high image, rounded by 10, responds to taps; the surrounding padding does
        // not.
        vocAsyncImage(
            data.pic,
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(60))
                .clip(RoundedCornerShape(intDpToDimen(10)))
                .noAnimateClick {
                    // The ad's url goes to openLink along with the current context, instead of
                    // going through the IntentUtil routing used by the other items.
                    SPIInstance.umeng.openLink(context, data.url)
                },
            contentScale = ContentScale.Crop
        )
    }
}
