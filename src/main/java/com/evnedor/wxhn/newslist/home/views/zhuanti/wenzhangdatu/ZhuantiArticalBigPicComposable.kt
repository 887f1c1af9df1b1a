/*
 * Renders a topic card for a news list. The card has a two-line title, a 166dp cropped picture
 * with a caption laid over it, a bulleted list of the topic's news items and a "view all" row,
 * then a light gray 9dp separator. Each tappable part calls IntentUtil.route with a router taken
 * from the view model. The title, the picture and each bulleted item also call saveReadHistory
 * after routing, while the "view all" row only routes. ZhuantiArticalBigPicComposable builds the
 * card, calling ZhuantiTextComposable once per news entry and TitleAndMore at the end.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews.LocalNewsSpacer

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsTitle
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel

@Composable
fun ZhuantiArticalBigPicComposable(item: ZhuantiArticalBigPicViewModel) {
    // The context is read here during composition because the click lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Column {
        Column(
            Modifier
                .padding(start = 13.dp, end = 13.dp)
        ) {
            NewsTitle(item,
                maxLines = 2,
                color = Color.Black,
                modifier = Modifier
                    .padding(top = 13.dp, bottom = 6.dp)
                    .clickable {
                        // The title tap uses item.router, while the picture tap below uses
                        // item.pictureRouter, so the two can open different destinations.
                        IntentUtil.route(context, item.router)
                        item.saveReadHistory()
                    },
                columnScope = this)

            // zIndex(1f) raises this block's drawing order above its sibling NewsTitle, which
            // keeps the default of 0.
            Column(Modifier.zIndex(1f)) {
                // BottomStart alignment pins the gradient caption box to the bottom edge of the
                // picture, whose height matches this box at 166dp.
                Box(
                    Modifier
                        .height(166.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.BottomStart) {
                    VocAsyncImage(
                        data = item.picture_url,
                        scale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().height(166.dp).noAnimateClick {
                            IntentUtil.route(context, item.pictureRouter)
                            item.saveReadHistory()
                        },
                        size = PICTURE_SIZE.BIG,
                        contentDescription = ""
                    )
                    // Dark gradient behind the picture title
                    Box(Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(Brush.verticalGradient(
                            listOf(
                                Color(0),
                                Color(0x4D000000),
                            ))
                        )
                    ) {
                        // A null picture_title becomes an empty string. The gradient box wraps
                        // this text, so the dark band is only as tall as the caption plus its 5dp
                        // bottom padding, and the caption is capped at two ellipsized lines.
                        VocText(
                            item.picture_title ?: "",
                            Modifier
                                .wrapContentWidth()
                                .padding(start = 9.dp, end = 9.dp, bottom = 5.dp),
                            Color.White,
                            sp(13),
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }

                // The lambda parameter shadows the outer item, so inside the loop item is each
                // news entry. An empty list draws no rows, but the spacer and the "view all" row
                // still appear.
                item.topic.news.forEach { item ->
                    ZhuantiTextComposable(item)
                }
                LocalNewsSpacer(height = 10)
                TitleAndMore(item)
            }
        }

        // Padding comes before height and background, so the spacer takes 22dp in total, and only
        // the lower 9dp is painted gray.
        Spacer(
            Modifier
                .padding(top = 13.dp)
                .height(9.dp)
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8))
        )
    }
}

@Composable
fun ZhuantiTextComposable(item: ZhuantiTextViewModel) {
    val context = LocalContext.current
    // The two padding calls add up. Because clickable comes after them, the 10dp top gap and the
    // 6dp end gap do not respond to taps.
    Column(
        Modifier
            .padding(end = 6.dp)
            .padding(top = 10.dp)
            .clickable {
                IntentUtil.route(context, item.router)
                item.saveReadHistory()
            }
    ) {
        Row {
            // Round bullet in front of the title
            Spacer(
                Modifier
                    .padding(top = 8.dp)
                    .size(4.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF9F9F9F))
            )
            // The 5dp start padding sets the gap after the 4dp bullet. The bullet's 8dp top
            // padding moves it down toward the title text rather than leaving it flush at the top
            // of the Row.
            NewsTitle(item, 13, 2,
                color = Color(0xFF444444),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp),
                rowScope = this)
        }
    }
}

@Composable
fun TitleAndMore(item: ZhuantiArticalBigPicViewModel) {
    val context = LocalContext.current
    // Background and clickable come before the padding, so the gray fill and the tap area both
    // cover the 7dp vertical and 13dp horizontal padding. This tap routes without recording read
    // history.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFFF8F8F8))
            .clickable {
                IntentUtil.route(context, item.router)
            }
            .padding(top = 7.dp, bottom = 7.dp)
            .padding(horizontal = 13.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label reads "view all" in Chinese. Center arrangement keeps it and the arrow grouped
        // in the middle of the row.
        VocText(
            text = "查看全部",
            modifier = Modifier
                .padding(end = 3.dp)
                .align(Alignment.CenterVertically),
            color = Color(0xFF6A6A6A),
            fontSize = sp(12)
        )
        Image(painter = painterResource(id = R.mipmap.right_arrow_gray_999),
            modifier = Modifier
                .size(8.dp)
                .align(Alignment.CenterVertically),
            contentDescription = null)
    }
}
