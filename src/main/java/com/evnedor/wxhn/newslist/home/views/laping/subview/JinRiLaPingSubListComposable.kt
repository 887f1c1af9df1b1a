/*
 * Renders one 今日辣评 feed card with Jetpack Compose and connects its tap targets to navigation.
 * JinRiLaPingComposable wraps the card in XhnTheme, a top gap, a gradient rounded box and a grey
 * divider, and hands the content to JinRiLaPingItemComposable. That composable stacks a header
 * row, the subtitle, a white box with the related article title and a follow-up image. Each
 * clickable part calls one of the private handlers at the end, which go through IntentUtil or
 * SPIInstance. Every font size is read from FontSizeUtil.fontSize with !!, so that value must be
 * set before any of these composables run.
 */
package com.evnedor.wxhn.newslist.home.views.laping.subview

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.laping.JinRiLaPingItemModel

@ExperimentalFoundationApi
@Composable
internal fun JinRiLaPingComposable(item: JinRiLaPingItemModel) {
    val context = LocalContext.current
    XhnTheme {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(intDpToDimen(12)).fillMaxWidth())
            // Padding comes before background, so the gradient fills only the area inside the
            // 10-unit margin. It fades from a warm tint at the top to white at the bottom.
            Box(
                modifier = Modifier
                    .padding(intDpToDimen(10))
                    .background(
                        brush = Brush.verticalGradient(listOf(Color(0xFFFFF4EE), Color(0xFFFFFFFF))),
                        shape = RoundedCornerShape(intDpToDimen(5))
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Box children are drawn in declaration order, so this quote mark sits 30 units
                // down at the top-start corner, underneath the item content composed after it.
                Image(
                    painter = painterResource(id = R.mipmap.ic_jrlp_yinhao),
                    contentDescription = "今日辣评avatar",
                    modifier = Modifier
                        .padding(top = intDpToDimen(30))
                        .width(intDpToDimen(22))
                        .height(intDpToDimen(24))
                )
                JinRiLaPingItemComposable(item = item)
            }
            //分隔线
            Spacer(
                modifier = Modifier
                    .background(
                        color = Color(0xFFF9F9F9),
                    )
                    .height(intDpToDimen(4))
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Lays out the card body in one column. Each tap target calls its own handler: the avatar calls
 * playMediaItem, the source calls playMediaItemOnClick, the subtitle calls openRouter, the article
 * box calls newsDetailClick and the bottom image calls openNewsDetail.
 */
@ExperimentalFoundationApi
@Composable
fun JinRiLaPingItemComposable(item: JinRiLaPingItemModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = intDpToDimen(9), end = intDpToDimen(9), top = intDpToDimen(13)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = intDpToDimen(6)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The avatar is cropped into a 12x12 circle. While the image loads, the
            // pc_default_head drawable is shown as a placeholder.
            AsyncImage(
                model = item.imageUrl, contentDescription = null,
                modifier = Modifier
                    .width(intDpToDimen(12))
                    .height(intDpToDimen(12))
                    .clip(CircleShape)
                    .align(Alignment.CenterVertically)
                    .clickable { playMediaItem(context, item) },
                contentScale = ContentScale.Crop,
                placeholder = rememberAsyncImagePainter(context.getDrawable(R.mipmap.pc_default_head))
            )
            VocText(
                modifier = Modifier
                    .padding(start = intDpToDimen(4))
                    .align(Alignment.CenterVertically)
                    .clickable { playMediaItemOnClick(context, item) },
                text = item.source.toString(),
                color = Color(0xFF7A7A7A),
                fontSize = sp(11, FontSizeUtil.fontSize.value!!.toInt()),
                textAlign = TextAlign.Center,
            )
            // The weighted spacer takes all remaining width, which pushes the 辣度 label and its
            // chips to the end of the row.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )


            // The tag section appears only when commentCount is non-null and above zero. For
            // example, 3 gives the label plus three chips, while 0 or null leaves the row with
            // just the avatar and source.
            item.commentCount?.let { it ->
                if (it > 0) {
                    VocText(
                        modifier = Modifier
                            .padding(start = intDpToDimen(4))
                            .align(Alignment.CenterVertically),
                        text = "辣度",
                        color = Color(0xFFFF3E23),
                        fontSize = sp(11, FontSizeUtil.fontSize.value!!.toInt()),
                        textAlign = TextAlign.Center,
                    )
                    LazyRow(
                        contentPadding = PaddingValues(start = intDpToDimen(3), top = intDpToDimen(1)),
                        horizontalArrangement = Arrangement.spacedBy(intDpToDimen(2))
                    ) {
                        // The enclosing Row scope is passed in explicitly because TagItem is a
                        // RowScope extension, and the LazyRow item lambda does not provide that
                        // scope.
                        buildTagRow(model = item, rowScope = this@Row)
                    }
                }
            }
        }
        // The minimum height of 35 keeps the subtitle area a steady size. A one-line subtitle is
        // centred vertically inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = intDpToDimen(35)),
            contentAlignment = Alignment.CenterStart
        ) {
            // The subtitle is capped at two lines and ellipsised. Tapping it goes through
            // openRouter, which marks the router before navigating.
            VocText(
                text = item.subtitle.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openRouter(context, item) },
                color = Color(0xFF4A0000),
                fontSize = sp(14, FontSizeUtil.fontSize.value!!.toInt()),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Spacer(modifier = Modifier.height(intDpToDimen(10)))
        Box(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(intDpToDimen(5))
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // If relatedModel or its router is null, the string template inserts the text "null"
            // after the 原文 prefix.
            VocText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = intDpToDimen(9),
                        top = intDpToDimen(9),
                        end = intDpToDimen(7),
                        bottom = intDpToDimen(7)
                    )
                    .defaultMinSize(minHeight = intDpToDimen(35))
                    .clickable { newsDetailClick(context, item) },
                text = " 原文: ${item.relatedModel?.router?.title}",
                color = Color(0xFF999999),
                fontSize = sp(13, FontSizeUtil.fontSize.value!!.toInt()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // This spacer is declared after the text, so it is drawn on top as a thin 1.8dp
            // vertical bar. The padding comes before the size and background, which places the bar
            // 10 units in and 12 units down, and only the bar itself is coloured.
            Spacer(
                modifier = Modifier
                    .padding(start = intDpToDimen(10), top = intDpToDimen(12))
                    .width(1.8.dp)
                    .height(intDpToDimen(10))
                    .background(color = Color(0xFF999999))
            )
        }
        Spacer(modifier = Modifier.height(intDpToDimen(6)))
        // Align.End places this image at the right edge of the column. The bottom padding of 13
        // closes off the card.
        Image(
            painter = painterResource(id = R.mipmap.jingrilaping_genping_ic),
            contentDescription = "genping",
            modifier = Modifier
                .align(Alignment.End)
                .padding(bottom = intDpToDimen(13))
                .width(intDpToDimen(51))
                .height(intDpToDimen(19))
                .clickable { item.openNewsDetail() }
        )
    }
}

/**
 * Passes the related article's router to IntentUtil.route unchanged. When relatedModel is null,
 * null is passed.
 */
private fun newsDetailClick(context: Context, model: JinRiLaPingItemModel) {
    IntentUtil.route(context, model.relatedModel?.router)
}

/**
 * Unlike newsDetailClick, this sets isDefaultEven on the router first. The router object belongs
 * to the model, so the flag stays set for any later route call with the same item, including
 * newsDetailClick.
 */
private fun openRouter(context: Context, model: JinRiLaPingItemModel) {
    val router = model.relatedModel?.router
    //跳转前先给路由设置标记
    router?.isDefaultEven = true
    IntentUtil.route(context, router)
}

private fun JinRiLaPingItemModel.openNewsDetail() {
    // The !! throws a NullPointerException if the item has no newsId. The detail screen is always
    // opened with isRecomm = true.
    SPIInstance.news.startNewsDetailActivity(id = newsId!!, isRecomm = true)
}

/**
 * This only acts when ComposeBaseApplication.isChannelNine is true; otherwise the avatar tap does
 * nothing. It passes the item's time field and false to openUserPage.
 */
private fun playMediaItem(context: Context, model: JinRiLaPingItemModel) {
    if (ComposeBaseApplication.isChannelNine) {
        SPIInstance.login.openUserPage(context, model.time, false)
    }
}

/**
 * 跳转的点击事件
 */
private fun playMediaItemOnClick(context: Context, model: JinRiLaPingItemModel) {
    // Same body as playMediaItem, used for the source text tap.
    if (ComposeBaseApplication.isChannelNine) {
        SPIInstance.login.openUserPage(context, model.time, false)
    }
}

/**
 * Emits one chip per unit of commentCount. The !! relies on the caller having already checked for
 * null and for a positive count, as the header row does.
 */
private fun LazyListScope.buildTagRow(model: JinRiLaPingItemModel, rowScope: RowScope) =
    items(model.commentCount!!) {
        rowScope.TagItem()
    }

/**
 * A single chip: a light red rounded background with 4 units of horizontal and 1 unit of vertical
 * padding around the label.
 */
@Composable
private fun RowScope.TagItem() {
    Box(
        modifier = Modifier
            .background(
                color = Color(0xFFFFF6F6),
                shape = RoundedCornerShape(intDpToDimen(1))
            )
            .padding(
                start = intDpToDimen(4),
                top = intDpToDimen(1),
                end = intDpToDimen(4),
                bottom = intDpToDimen(1)
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // softWrap false together with maxLines 1 keeps the label on one line, so the chip width
        // follows the text.
        VocText(
            text = "微厅",
            color = Color(0xFFF51414),
            fontSize = sp(10, FontSizeUtil.fontSize.value!!.toInt()),
            maxLines = 1,
            textAlign = TextAlign.Center,
            softWrap = false,
        )
    }
}
