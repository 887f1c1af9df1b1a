/*
 * Renders a home-feed block with a header row (title and a "更多" control), a horizontally paged
 * carousel of review cards, and a grey separator band. JinRiLaPingComposable lays out the block.
 * For each pager page it picks a list entry by page index modulo the list size and hands that
 * entry to JinRiLaPingItemComposable. The item composable draws one card: the reviewer's avatar
 * and name, an optional score badge, the review text, a follow-comment button and a strip linking
 * to the related article. Every tap leaves the UI through IntentUtil.route, the news SPI or the
 * login service, using the context read from LocalContext during composition.
 */
package com.evnedor.wxhn.newslist.home.views.laping

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.clickableNoRipple
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.LOOP_PAGE_COUNT
import com.evnedor.wxhn.newslist.home.views.newsnormal.underLineTitle

/**
 * Draws the whole block for one model; the carousel is composed only when the model has at least
 * one entry, while the header and the bottom band are always drawn.
 */
@ExperimentalFoundationApi
@Composable
fun JinRiLaPingComposable(item: JinRiLaPingComposableModel) {

    // Captured once per composition so the click lambdas below can route without reading the
    // composition local themselves.
    val context = LocalContext.current
    // Scope tied to this composable's lifetime; it is handed to the per-page effect closure rather
    // than used here directly.
    val coroutineScope = rememberCoroutineScope()
    // large page count; pages wrap around the item list by modulo
    val pagerState = rememberPagerState {
        LOOP_PAGE_COUNT
    }
    // Read once and used as the modulo divisor for page indexes; the emptiness check below keeps
    // it from being zero when the pager runs.
    val size = item.items.size
    Column {
        // Header row; the padding comes after the background in the chain, so the background
        // covers the padded area too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xffffff))
                .padding(
                    start = 13.dp,
                    top = 15.dp,
                    bottom = 12.dp,
                    end = 13.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // useExpandText is true only when the subtitle's string form is at most four
            // characters long, e.g. a two-character subtitle gives true and a five-character one
            // gives false.
            underLineTitle(
                text = "今日辣评",
                textSize = 15,
                fontWeight = FontWeight.Bold,
                useExpandText = item.subtitle.toString().length <= 4,
            )
            // Takes all remaining width, pushing the bordered "更多" control to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Modifier order matters here: the 5dp bottom padding sits outside the half-dp grey
            // border, and the 5dp/2dp padding after the border is inside it.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .border(Dp(0.5f), Color.Gray)
                    .padding(
                        start = 5.dp,
                        top = 2.dp,
                        bottom = 2.dp,
                        end = 5.dp,
                    )
            ) {
                // The label, the 3dp gap and the arrow each carry their own click handler calling
                // refreshNewsList; the bordered row's own padding has no handler.
                VocText(
                    text = "更多",
                    color = Color(0xFF545454),
                    fontSize = 10.sp,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .clickable {
                            SPIInstance.news.refreshNewsList()
                        }
                )
                Spacer(
                    modifier = Modifier
                        .width(3.dp)
                        .clickable {
                            SPIInstance.news.refreshNewsList()
                        }
                )
                Image(
                    painter = painterResource(id = R.mipmap.right_arrow_gray),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .width(4.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            SPIInstance.news.refreshNewsList()
                        }
                )
            }
        }
        // isNullOrEmpty guards both an empty list and the modulo below, since pageIndex % 0 would
        // throw.
        if (!item.items.isNullOrEmpty()) {
            // The 39dp end content padding, wider than the 13dp start, leaves part of the next
            // card visible; 8dp separates adjacent pages.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(start = 13.dp, end = 39.dp),
                pageSpacing = 8.dp,
                modifier = Modifier
                    .background(Color(0xffffff))
                    .padding(
                        end = 13.dp
                    )
            ) { pageIndex ->
                val model = item.items[pageIndex % size]
                // Tapping the card area routes to the entry's own router; the nested clickables
                // inside the item composable handle taps in their own regions first.
                Column(
                    modifier = Modifier
                        .background(Color(0xF9FAF9))
                        .clickable {
                            IntentUtil.route(context, model.getRouter())
                        }
                ) {
                    // Box stacks its children, so the quote image is drawn first and the item
                    // content is laid over it on the gradient, which runs from a pale tint at the
                    // top to white with 5dp rounded corners.
                    Box(
                        modifier = Modifier
                            .background(
                                Brush.verticalGradient(
                                    listOf(Color(0xFFFFF4EE), Color.White)
                                ),
                                RoundedCornerShape(5.dp)
                            )
                    ) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_jrlp_yinhao),
                            contentDescription = "今日辣评avatar",
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .width(22.dp)
                                .height(24.dp)
                        )
                        JinRiLaPingItemComposable(model = model)
                    }
                }
                // Keyed on the current page, so the effect is cancelled and relaunched each time
                // the pager settles on another page; the closure receives the scope, the pager
                // state and the block model.
                LaunchedEffect(
                    pagerState.currentPage,
                    JinRiLaPingComposableJinRiLaPingComposableClosure1x2x3x1(coroutineScope, pagerState, item)
                )
            }
        }
        // Padding precedes height and background, so the result is a 17dp clear gap followed by a
        // 9dp light-grey band across the full width.
        Spacer(
            modifier = Modifier
                .padding(top = 17.dp)
                .height(9.dp)
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8))
        )
    }
}

/**
 * Draws one review card: a fixed-height panel with reviewer, badge, text and follow button, then a
 * separate strip linking to the related article.
 */
@ExperimentalFoundationApi
@Composable
fun JinRiLaPingItemComposable(model: JinRiLaPingItemModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The panel is fixed at 127dp with its bitmap stretched to fill; the padding after paint
        // insets the content without shrinking the painted area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(127.dp)
                .paint(
                    painter = painterResource(id = R.mipmap.jrlp_item_bg),
                    contentScale = ContentScale.FillBounds
                )
                .padding(start = 9.dp, top = 13.dp, end = 9.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
            ) {
                // The 15dp avatar is cropped to fill and then clipped to a circle, and it shows
                // the default head image until the remote image loads.
                VocAsyncImage(
                    data = model.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .width(15.dp)
                        .height(15.dp)
                        .clip(CircleShape)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Tapping the avatar or the source name opens the reviewer's page on
                            // channel nine only. The item keeps the reviewer's user id in time.
                            if (ComposeBaseApplication.isChannelNine) {
                                VocServiceLoader.load(ILoginService::class.java)
                                    .openUserPage(context, model.time, false)
                            }
                        },
                    scale = ContentScale.Crop,
                    placeholderRes = R.mipmap.pc_default_head,
                    size = PICTURE_SIZE.MIDDLE,
                )
                VocText(
                    text = model.source.toString(),
                    modifier = Modifier
                        .padding(start = 4.dp, top = Dp(0f), end = Dp(0f), bottom = Dp(0f))
                        .align(Alignment.CenterVertically)
                        .clickable {
                            // Same guard and same target as the avatar tap, so the avatar and the
                            // name open the same page.
                            if (ComposeBaseApplication.isChannelNine) {
                                VocServiceLoader.load(ILoginService::class.java)
                                    .openUserPage(context, model.time, false)
                            }
                        },
                    color = Color(0xFFAD9C9C),
                    fontSize = scaledSp(11, FontSizeUtil.fontSize.value!!.toInt()),
                    fontFamily = null,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.weight(1f))
                // The spice badge (the review's score, kept in commentCount) is only shown for a
                // positive level. Null, zero and negative levels hide it.
                if (model.commentCount != null && model.commentCount!! > 0) {
                    // A 54x21dp badge whose background is stretched to fill, with the level text
                    // over it, e.g. a commentCount of 3 reads "3星辣度".
                    Box(
                        modifier = Modifier
                            .size(54.dp, 21.dp)
                    ) {
                        VocAsyncImage(
                            data = R.mipmap.jinrilaping_lajiao_bg,
                            modifier = Modifier.fillMaxSize(),
                            scale = ContentScale.FillBounds
                        )
                        VocText(
                            text = "${model.commentCount}星辣度",
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 6.dp),
                            color = Color.White,
                            fontSize = 9.sp,
                            fontFamily = null,
                            textAlign = TextAlign.Start,
                            lineHeight = 12.sp
                        )
                    }
                }
            }

            // The minimum height of 35dp keeps the row stable; a single 22dp line is centered
            // vertically within it, and two lines (44dp) exceed it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 35.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                VocText(
                    text = model.content.toString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Marks the related model read before routing; when relatedModel is
                            // null, no flag is set and route receives null.
                            val relatedModel = model.relatedModel
                                ?.apply {
                                    isRead.value = true
                                }?.getRouter()

                            IntentUtil.route(
                                context,
                                relatedModel
                            )

                        },
                    color = Color(0xFF201412),
                    fontSize = scaledSp(15, FontSizeUtil.fontSize.value!!.toInt()),
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

            }
            // A fixed 9dp gap, then a weighted spacer that absorbs the leftover height of the
            // 127dp panel so the follow button sits at the bottom.
            Spacer(modifier = Modifier.height(9.dp))
            Spacer(modifier = Modifier.weight(1f))
            // Padding precedes size and background, so the 11dp bottom and 4dp start insets lie
            // outside the 81x27dp pill; the 13dp corner radius is about half the height, giving
            // rounded ends.
            Row(
                modifier = Modifier
                    .padding(bottom = 11.dp)
                    .padding(start = 4.dp)
                    .size(81.dp, 27.dp)
                    .background(Color(0xFFFFEFEB), RoundedCornerShape(13.dp))
                    .border(Dp(1f), Color(0xFFFDDDD4), RoundedCornerShape(13.dp))
                    .align(Alignment.End)
                    .clickableNoRipple {
                        val relatedModel = model.relatedModel?.getRouter()
                        // A related router whose type starts with "1" is routed directly. Any
                        // other type, or a missing router or type (which gives ""), opens the news
                        // detail by subtitle (the news id). On that path nothing opens
                        // if the subtitle is null.
                        if (relatedModel?.newsType?.value.orEmpty().startsWith("1")) {
                            // This name shadows the router read above; the model is fetched again
                            // so it can be marked read before its router is passed on.
                            val relatedModel = model.relatedModel
                                ?.apply {
                                    isRead.value = true
                                }?.getRouter()
                            IntentUtil.route(
                                context,
                                relatedModel
                            )
                        } else {
                            val spiNews = SPIInstance.news

                            model.subtitle?.let {
                                spiNews.openNewsDetailById(
                                    it
                                )
                            }
                        }
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                VocAsyncImage(
                    data = if (SharedPreferencesTools.isLogin()) {
                        SharedPreferencesTools.getUserInfo("photo")
                    } else {
                        R.mipmap.ic_jrlp_avatar
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(20.dp)
                        .clip(CircleShape),
                    scale = ContentScale.Crop,
                    placeholderRes = R.mipmap.ic_jrlp_avatar,
                    size = PICTURE_SIZE.MIDDLE,
                )
                Spacer(modifier = Modifier.width(4.dp))
                VocText(
                    text = "我来跟评",
                    color = Color(0xFFAD807C),
                    fontSize = 11.sp,
                    fontFamily = null
                )
            }
        }
        // A 44dp strip below the panel with its own stretched background; unlike the review-text
        // tap, this route does not set isRead.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth()
                .height(44.dp)
                .paint(
                    painter = painterResource(id = R.mipmap.news_link_bg),
                    contentScale = ContentScale.FillBounds
                )
                .padding(start = 9.dp, end = 7.dp)
                .clickableNoRipple {
                    IntentUtil.route(context, model.relatedModel?.getRouter())
                }
        ) {
            // The label and the title below are overlaid in the same Box, both centered and full
            // width, so they occupy the same area.
            VocText(
                text = "原文: ",
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 35.dp)
                    .align(Alignment.Center),
                color = Color(0xFF252525),
                fontSize = scaledSp(12, FontSizeUtil.fontSize.value!!.toInt()),
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The five leading spaces shift the title's first line past the overlaid "原文: " label;
            // the second line starts at the left edge.
            VocText(
                text = "     " + model.relatedModel?.router?.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 35.dp)
                    .align(Alignment.Center),
                color = Color(0xFF5B5B5B),
                fontSize = scaledSp(12, FontSizeUtil.fontSize.value!!.toInt()),
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
