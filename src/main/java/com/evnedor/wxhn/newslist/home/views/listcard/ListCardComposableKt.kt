/*
 * Draws a home-feed list card with a header row, a vertical pager that shows the card's items
 * three per page, and a "查看全部" footer, and routes taps on each part to news pages or tracking
 * events. The header and every tap handler branch on the card's listType: the 24-hour card and the
 * city card each get their own header and destinations, and any other type gets a bare header and
 * taps that do nothing. The pager cannot be dragged by the user; a LaunchedEffect waits
 * AUTO_SCROLL_INTERVAL_MS after each page change and launches an advance unless the list is
 * scrolling. showText and openNewsItem let other composables reuse the same item-opening logic.
 */
package com.evnedor.wxhn.newslist.home.views.listcard

import cn.com.elrotor.mobile.common.db.tables.News_list
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.AUTO_SCROLL_INTERVAL_MS
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.LOOP_PAGE_COUNT
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardItemViewModel

import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.vocClickable
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.composebase.utils.timeline.TimelineView
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.underLineTitle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@Composable
fun ListCardComposable(item: ListcardViewModel) {
    // The Context is read here, during composition, because the item tap lambdas further down run
    // outside composition and cannot read LocalContext themselves.
    val mContext = LocalContext.current
    // Remembered across recompositions; the effect at the end launches the page-advance block in
    // this scope.
    val coroutineScope = rememberCoroutineScope()
    // 页数足够大，配合取模实现循环轮播
    val pagerState = rememberPagerState { LOOP_PAGE_COUNT }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //区别热闻
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = intDpToDimen(13), bottom = intDpToDimen(10),start = intDpToDimen(13),end = intDpToDimen(13)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the 24-hour and city card types get a header graphic; any other type shows just
            // the "更多" entry.
            when (item.listType) {
                // The header picture falls back to the bundled R.mipmap.rewen resource when pic is
                // null or empty; the image is stretched to a fixed 68×20 box.
                News_list.TYPE_24_HOURS -> {
                    //设置热闻的UI(首页)
                    vocAsyncImage(
                        url = if (!TextUtils.isEmpty(item.pic)) item.pic else R.mipmap.rewen,
                        contentScale  = ContentScale.FillBounds,
                        modifier = Modifier
                            .width(intDpToDimen(68))
                            .height(intDpToDimen(20))
                    )
                    // The hint chip appears only when hintText holds non-empty text. Tapping it
                    // opens the "hour24" column and sends the same event as the "更多" entry for
                    // this card type.
                    if (!TextUtils.isEmpty(item.hintText.value)) {
                        Spacer(modifier = Modifier.width(intDpToDimen(6)))
                        VocText(
                            text = item.hintText.value ?: "",
                            modifier = Modifier
                                .background(Color(0xFFF9F2F3))
                                .padding(
                                    start = intDpToDimen(5),
                                    end = intDpToDimen(5),
                                    top = intDpToDimen(2),
                                    bottom = intDpToDimen(2)
                                )
                                .align(Alignment.CenterVertically)
                                .clickable {
                                    VocServiceLoader.load(INewsService::class.java).openOtherNews("hour24", null)
                                    SPIInstance.monitor.trackEvent("24hot_card_more", null)
                                },
                            color = Color(0xFFF6261E),
                            fontSize = sp(11),
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
                News_list.TYPE_CITY_RECOMMEND -> {
                    //设置city_location的UI(首页)
                    val title = if (!TextUtils.isEmpty(item.title)) item.title!! else "市州精选"
                    // isTinyTextTitle is computed from item.title.toString(), not from the
                    // displayed title, so a null title becomes the text "null", whose length 4
                    // counts as tiny.
                    underLineTitle(
                        title = title,
                        textSize = 15,
                        fontWeight = FontWeight.ExtraBold,
                        isTinyTextTitle = item.title.toString().length <= 4
                    )
                    // The weighted spacer takes all free width, which pushes the city selector to
                    // the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier =
                        Modifier
                            .background(Color(0xF9F2F3))
                            .padding(vertical = intDpToDimen(2))
                            .clickable {
                                // Opens the city picker only in the Xinhunan build (as the View-era city row does);
                                // otherwise the click does nothing.
                                onCityLocationClick(item)
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(intDpToDimen(5)))
                        Image(painterResource(id = R.drawable.ic_city_location), contentDescription = "", modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .width(intDpToDimen(8))
                            .height(intDpToDimen(10)))
                        Spacer(modifier = Modifier.width(intDpToDimen(1)))
                        VocText(
                            text = item.cityName ?: "",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color(0xFF323232),
                            fontSize = sp(11),
                        )
                        // The hint text follows the city name directly, with no spacer between the
                        // two texts.
                        VocText(
                            text = item.hintText.value ?: "",
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color(0xFF323232),
                            fontSize = sp(11),
                        )
                        AsyncImage(
                            model = R.mipmap.icon_live_arrow,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = intDpToDimen(3))
                                .width(intDpToDimen(4))
                                .height(intDpToDimen(7))
                        )
                    }
                }
                else -> {}
            }

            //更多
            Row(
                modifier = Modifier
                    .width(0.dp)
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // Where this leads depends only on listType; see clickMore.
                        clickMore(item)
                    }
            ) {
                // The label size comes from FontSizeUtil.fontSize, so it follows the user's font
                // setting; the !! throws if that value is still null when the card is composed.
                VocText(
                    text = "更多",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFF545554),
                    fontSize = scaledSp(12, FontSizeUtil.fontSize.value!!.toInt()),
                )
                Spacer(modifier = Modifier.width(intDpToDimen(3)))
                Image(
                    painter = painterResource(id = R.mipmap.right_arrow_gray),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .width(intDpToDimen(4))
                        .align(Alignment.CenterVertically)
                )
            }
        }

        // Three items make one page, rounded up: for 7 items, 7/3 = 2.33 gives 3.0 pages. It stays
        // a Double and is recomputed on every recomposition, so pages follow the current size of
        // cardItems.
        val pageCount = Math.ceil(item.cardItems.size.toDouble() / 3)
        // One state per item, each starting at -1; the list is remembered once, so it keeps its
        // first length even if cardItems later grows or shrinks.
        val fontSizeStates = remember {
            mutableListOf(mutableStateOf(-1)).apply {
                for (i in 1 until item.cardItems.size) {
                    add(mutableStateOf(-1))
                }
            }
        }
        // The pager gets LOOP_PAGE_COUNT pages, and each page's real content is picked by modulo
        // below. With user scrolling off, only the auto-advance effect changes the page.
        VerticalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(164)),
            userScrollEnabled = false,
        ) { position ->
            val pagePos = (position % pageCount).toInt()

            // Page pagePos covers indices pagePos*3 to pagePos*3+2. With 7 items and pageCount
            // 3.0, pager position 4 gives pagePos 1 and items 3–5, and position 2 gives items 6–8,
            // of which only 6 exists. If cardItems is empty, position % 0.0 is NaN, toInt() gives
            // 0, and the page stays blank.
            Column(
                modifier = Modifier
                    .height(intDpToDimen(164))
                    .padding(horizontal = intDpToDimen(13))
            ) {
                // 每页最多显示3条
                for (i in pagePos * 3..pagePos * 3 + 2) {
                    // Skips the missing slots on the last, partly filled page.
                    if (i < item.cardItems.size) {
                        // The cast throws if cardItems holds anything other than
                        // ListcardItemViewModel.
                        val model = item.cardItems[i] as ListcardItemViewModel
                        // The weights are shared only among the rows that are drawn, so a page
                        // with one item gives that row the whole 164 dp height, not a third of it.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .vocClickable {
                                    // Which page opens and which event fires depend on the card's
                                    // listType and the item's position in cardItems.
                                    openNewsItemNow(mContext, item, model)
                                }
                        ) {
                            // A 4 dp square clipped with a 2 dp corner radius forms a round
                            // bullet. The 6 dp top padding moves it down toward the first text
                            // line.
                            Spacer(
                                modifier = Modifier
                                    .padding(top = intDpToDimen(6))
                                    .size(intDpToDimen(4))
                                    .clip(RoundedCornerShape(intDpToDimen(2)))
                                    .background(Color(0xFF9F9F9F))
                            )
                            // Titles are cut after two lines and get no ellipsis, since no
                            // overflow is set.
                            VocText(
                                text = model.title.toString(),
                                modifier = Modifier.padding(start = intDpToDimen(8)),
                                color = Color.Black,
                                fontSize = sp(14),
                                lineHeight = sp(22),
                                maxLines = 2
                            )
                        }
                    }
                }
            }

        }
        // The footer row takes its taps to handleTitleMore, which routes the same way as the
        // header's "更多" entry.
        TitleAndMore(item)
        Spacer(
            modifier = Modifier
                .padding(top = intDpToDimen(13))
                .height(0.8.dp)
                .fillMaxWidth()
                .background(Color(0xFFECECEC))
        )
    }

    // Reading currentPage and the scroll status here, during composition, makes them the effect's
    // keys. Any page change or scroll status change cancels the pending delay and starts a new
    // countdown.
    val pageIndex = pagerState.currentPage
    val scrollInProgress = item.isListScrollInProgress.value
    LaunchedEffect(pageIndex, scrollInProgress) {
        // 设置轮播间隔时间
        delay(AUTO_SCROLL_INTERVAL_MS)
        // The status is read again after the delay, so a list scroll that started while waiting
        // skips this advance.
        if (item.isListScrollInProgress.value != ListScrollStatus.SCROLLING) {
            // The block runs in the remembered composition scope, not in the effect's own scope,
            // so restarting the effect when its keys change does not cancel a launch that has
            // already begun.
            coroutineScope.launch(block = ListCardComposableListCardComposableClosure2x1x1(pagerState))
        }
    }
}

/**
 * Handles taps on the city selector in the city card header. When sIsXinhunan is set, it opens the
 * city selection page with the current class id and records the displayed city name.
 */
private fun onCityLocationClick(item: ListcardViewModel) {
    // Outside the Xinhunan build neither the picker page nor the tracking event fires.
    if (BaseApplication.sIsXinhunan) {
        // The id found for the current city goes into the page URL as the adviceid query value.
        val adviceId = ChangeCityColumnLiveData.findClassIdByCity()
        SPIInstance.umeng.openUrl(
            ComposeBaseApplication.instance,
            "https://h5.cloud.example/service/#/pages/rmt/citySelection?adviceid=$adviceId"
        )
        SPIInstance.monitor.trackEvent(
            "city_card_location", MonitorParams.create().apply {
                // cityName is passed as it is here, without the empty-string fallback the other
                // city events use.
                put("city_name", item.cityName)
            })
    }
}

/**
 * Handles the header's "更多" tap. It opens the news column matching the card type through
 * INewsService and sends that type's tracking event; the city event carries the city name, or an
 * empty string when it is null.
 */
private fun clickMore(item: ListcardViewModel) {
    // The city card leads to the "hncity" column and the 24-hour card to "hour24"; any other
    // type ignores the tap.
    if (item.listType == News_list.TYPE_CITY_RECOMMEND) {
        VocServiceLoader.load(
            INewsService::class.java
        ).openOtherNews("hncity", null)
        SPIInstance.monitor.trackEvent(
            "city_card_more", MonitorParams.create().apply {
                put("city_name", item.cityName ?: "")
            }
        )
    } else if (item.listType == News_list.TYPE_24_HOURS) {
        VocServiceLoader.load(
            INewsService::class.java
        ).openOtherNews("hour24", null)
        SPIInstance.monitor.trackEvent(
            "24hot_card_more", null
        )
    }
}

/**
 * Draws the card's full-width grey footer, a 29 dp tall "查看全部" label with an arrow. Tapping
 * anywhere on the row calls handleTitleMore, which opens the same column and sends the same event
 * as the header's "更多" entry.
 */
@Composable
fun TitleAndMore(item:ListcardViewModel){
    val mContext = LocalContext.current
    Row(
        modifier = Modifier
            .padding(horizontal = intDpToDimen(13))
            .fillMaxWidth()
            .background(Color(0xFFF8F8F8))
            .height(intDpToDimen(29))
            .vocClickable {
                //点击前往查看全部
                handleTitleMore(item)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VocText(
            text = "查看全部",
            modifier = Modifier
                .padding(end = intDpToDimen(3))
                .align(Alignment.CenterVertically),
            color = Color(0xFF6A6A6A),
            fontSize = sp( 12)
        )

        Image(
            painter = painterResource(id = R.mipmap.right_arrow_gray_999),
            contentDescription = null,
            modifier = Modifier
                .size(width = intDpToDimen(5), height = intDpToDimen(8))
                .align(Alignment.CenterVertically)
        )
    }
}

/**
 * Its branches and event names match clickMore exactly, so a change to one tap target needs the
 * same change in the other.
 */
private fun handleTitleMore(item: ListcardViewModel) {
    if (item.listType == News_list.TYPE_CITY_RECOMMEND) {
        VocServiceLoader.load(
            INewsService::class.java
        ).openOtherNews("hncity", null)
        SPIInstance.monitor.trackEvent(
            "city_card_more", MonitorParams.create().apply {
                put("city_name", item.cityName ?: "")
            }
        )
    } else if (item.listType == News_list.TYPE_24_HOURS) {
        VocServiceLoader.load(
            INewsService::class.java
        ).openOtherNews("hour24", null)
        SPIInstance.monitor.trackEvent(
            "24hot_card_more", null
        )
    }
}

/**
 * A public entry point for callers outside this file; it only forwards to the private
 * openNewsItemNow.
 */
fun openNewsItem(context: Context, home: ListcardViewModel, item: ListcardItemViewModel) {
    openNewsItemNow(context, home, item)
}

/**
 * Opens a tapped item and records the click. For the 24-hour card, and for every city card item
 * except the first, it routes through IntentUtil using the item's router. The first city item
 * instead opens the city selection page, and is_city_h5 tells the two city cases apart.
 */
private fun openNewsItemNow(context: Context, home: ListcardViewModel, item: ListcardItemViewModel) {
    with(item) {
        // Items on cards of any type other than the 24-hour or city card do nothing when tapped.
        if (home.listType == News_list.TYPE_24_HOURS) {
            IntentUtil.route(context, router)
            SPIInstance.monitor.trackEvent(
                "24hot_card_list", MonitorParams.create().apply {
                    put("news_title", item.title.toString())
                    put("news_id", router?.newsId ?: "")
                })
        } else if (home.listType == News_list.TYPE_CITY_RECOMMEND) {
            // indexOf matches by equals, so a later item equal to the first one also opens the
            // city selection page.
            if (home.cardItems.indexOf(item) == 0) {
                val adviceId = ChangeCityColumnLiveData.findClassIdByCity()
                SPIInstance.umeng.openUrl(
                    ComposeBaseApplication.instance,
                    "https://h5.cloud.example/service/#/pages/rmt/citySelection?adviceid=$adviceId"
                )
                SPIInstance.monitor.trackEvent(
                    "city_card_list", MonitorParams.create().apply {
                        put("news_title", item.title.toString())
                        // The news id here is passed without the empty-string fallback used in the
                        // other branches.
                        put("news_id", router?.newsId)
                        put("is_city_h5", "1")
                    }
                )
            } else {
                IntentUtil.route(context, router)
                SPIInstance.monitor.trackEvent(
                    "city_card_list", MonitorParams.create().apply {
                        put("news_title", item.title.toString())
                        put("news_id", router?.newsId ?: "")
                        put("is_city_h5", "0")
                    }
                )
            }
        }
    }
}

/**
 * Draws an item title, or the given text when it is not null, in a fixed 282 dp wide box that
 * opens the item on tap like the pager rows do. The index parameter is the maximum line count,
 * with extra text ending in an ellipsis, and onTextLayout passes each layout result through to the
 * caller when one is given.
 */
@Composable
fun showText(
    context: Context,
    home: ListcardViewModel,
    item: ListcardItemViewModel,
    index: Int = 1,
    text: String? = null,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    VocText(
        text = text ?: item.title.toString(),
        color = Color(0xFF333333),
        fontSize = sp(15),
        overflow = TextOverflow.Ellipsis,
        lineHeight = sp(18),
        maxLines = index,
        minLines = minLines,
        modifier = Modifier
            .width(intDpToDimen(282))
            .clickable {
                openNewsItemNow(context, home, item)
            },
        onTextLayout = { onTextLayout?.invoke(it) },
    )
}

/**
 * Draws one black timeline node of the given type in a 12 dp wide box, with line size 5 and
 * looping playback turned on.
 */
@Composable
fun showSingleNode(type: TimelineView.NodeType) {
    TimelineView.SingleNode(
        Color.Black,
        type,
        lineSize = 5F, modifier = Modifier.width(intDpToDimen(12)), playLoop = true
    )
}
