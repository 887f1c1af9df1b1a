/*
 * Renders a topic card in Compose: a wide picture, its title, at most ten text headlines, and a
 * centred "查看全部" bar, with a gray band under the card. Every tap goes through IntentUtil.route
 * with the tapped model's router. Taps on the card or a headline also call saveReadHistory on that
 * model, but the bar only routes. A headline's own clickable sits inside the card's clickable, so
 * in Compose the innermost handler receives a tap on a headline.
 */
package com.evnedor.wxhn.newslist.home.views.zhuantibigpicture

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel

/**
 * 专题底部的“查看全部”入口
 */
@Composable
fun TitleAndMore(item: ZhuantiBigPicViewModel) {
    // The context is read here, during composition, because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF8F8F8))
            .height(29.intDpToDimen())
            .noAnimateClick {
                // This routes to the same router as a tap on the card, but it does not save read
                // history.
                navigateToRouter(context, item)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        VocText(
            "查看全部",
            modifier = Modifier
                .padding(end = 3.intDpToDimen())
                .align(Alignment.CenterVertically),
            fontSize = 12.sp,
            color = Color(0xFF6A6A6A)
        )
        Image(
            painter = painterResource(R.mipmap.right_arrow_gray_999),
            contentDescription = null,
            modifier = Modifier
                .size(5.intDpToDimen(), 8.intDpToDimen())
                .align(Alignment.CenterVertically)
        )
    }
}

private fun navigateToRouter(context: Context, model: ZhuantiBigPicViewModel) {
    // The destination is entirely whatever the model's router holds.
    IntentUtil.route(context, model.router)
}

/**
 * 渲染专题大图新闻
 */
@Composable
fun ZhuantiBigPicComposable(item: ZhuantiBigPicViewModel) {
    val context = LocalContext.current
    // This click area covers the picture, the title, the spacing and the gray band below, so the
    // whole card opens the topic.
    Column(modifier = Modifier.clickable {
        openBigPicItem(context, item)
    }) {
        // The padding comes before the background, so the 13 inset on the top and sides stays
        // unpainted and only the inner area turns white. zIndex 1 draws this column above its
        // sibling, the gray spacer.
        Column(
            modifier = Modifier
                .padding(top = 13.intDpToDimen())
                .padding(horizontal = 13.intDpToDimen())
                .background(Color.White)
                .zIndex(1f)
        ) {
            VocAsyncImage(
                data = item.picture_url,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(74.intDpToDimen()),
                scale = ContentScale.FillBounds,
                size = PICTURE_SIZE.SMALL
            )
            newsTitle(
                item,
                maxLines = 2,
                color = Color.Black,
                modifier = Modifier.padding(top = 10.intDpToDimen()),
                columnScope = this
            )
            // 最多显示前10条专题新闻
            item.topic.news.forEachIndexed { index, t ->
                if (index < 10) {
                    // The loop still visits every element and only composes the rows at index 0 to
                    // 9. For example, with 15 news items, the rows at index 10 to 14 are skipped,
                    // and with 4 items all four are shown.
                    ZhuantiTextComposable(t)
                }
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(13.intDpToDimen())
            )
            TitleAndMore(item)
        }
        // The padding is applied before the background, so the first 13 above the 9-high gray band
        // stays unpainted. The band separates this card from whatever follows it.
        Spacer(
            modifier = Modifier
                .padding(top = 13.intDpToDimen())
                .height(9.intDpToDimen())
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8))
        )
    }
}

/**
 * Routing is started first, then history is saved. The same router is used by the "查看全部" bar.
 */
private fun openBigPicItem(context: Context, model: ZhuantiBigPicViewModel) {
    IntentUtil.route(context, model.router)
    model.saveReadHistory()
}

/**
 * Draws one headline row: a small gray dot followed by the title, limited to the width left after
 * the 6 end padding. Tapping the row opens that headline's own router, not the topic's.
 */
@Composable
fun ZhuantiTextComposable(item: ZhuantiTextViewModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(end = 6.intDpToDimen())
            .padding(top = 10.intDpToDimen())
            .clickable {
                navigateToTextRouter(context, item)
            }
    ) {
        Row {
            // The top padding of 8 places the 4-wide circle 8 to 12 below the row's top, which
            // aligns it with the first text line rather than the row's centre.
            Spacer(
                modifier = Modifier
                    .padding(top = 8.intDpToDimen())
                    .size(4.intDpToDimen())
                    .clip(CircleShape)
                    .background(Color(0xFF9F9F9F))
            )
            newsTitle(
                item,
                fontSize = 13,
                color = Color(0xFF444444),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.intDpToDimen()),
                rowScope = this
            )
        }
    }
}

/**
 * This follows the same route-then-save order as openBigPicItem, but for a single headline model.
 */
private fun navigateToTextRouter(context: Context, model: ZhuantiTextViewModel) {
    IntentUtil.route(context, model.router)
    model.saveReadHistory()
}
