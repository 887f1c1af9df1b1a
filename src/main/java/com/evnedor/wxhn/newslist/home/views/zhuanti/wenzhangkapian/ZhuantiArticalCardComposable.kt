/*
 * Draws one topic card in a news list: the first article's headline, a 166-high cover image with
 * an optional duration badge, the card's own title, and a footer showing an article count and a
 * "more" chip. Every clickable region calls one of the private helpers at the bottom, each of
 * which routes through IntentUtil.route and then saves read history. All article data comes from
 * item.topic.news[0], and the early return keeps that index valid for the layout and for every
 * click handler.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.jingxuan.videoTimeFromValues
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel

@Composable
fun ZhuantiArticalCardComposable(item: ZhuantiArticalCardViewModel) {
    val context = LocalContext.current
    // With an empty news list the card draws nothing, not even the grey separator strip at the
    // bottom, so every news[0] below and in the click lambdas is in range.
    if (item.topic.news.isEmpty()) return
    Column(modifier = Modifier.padding(top = 13.dimenDp)) {
        // The first news entry must be a ZhuantiTextViewModel; any other type makes this cast
        // throw a ClassCastException. The same cast is repeated for the image, the badge checks
        // and the type tests below.
        newsTitle(item.topic.news[0] as ZhuantiTextViewModel,
            maxLines = 2,
            modifier = Modifier
                .padding(horizontal = 13.dimenDp)
                .clickable {
                    // Tapping the headline opens the first article's router and saves read history
                    // on that article.
                    openFirstTopicNewsFromCard(context, item)
                },
            columnScope = this)
        Spacer(
            Modifier
                .height(6.dimenDp)
        )
        // Image, card title and footer share one light grey panel inset 13 from both sides; the
        // panel's 9-high spacer at the end gives bottom padding inside the grey.
        Column(
            modifier = Modifier
                .padding(horizontal = 13.dimenDp)
                .background(Color(0xFFFAFAFA))
        ) {
            // The image and badge are stacked in this Box; the badge is declared after the image,
            // so it draws on top and is pinned to the bottom-end corner by align.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(166.dimenDp)
                    .clickable {
                        // This opens the first article's router but saves read history on the card
                        // view model itself, unlike the headline tap.
                        openFirstNewsItem(context, item)
                    }) {
                // Crop fills the whole 166-high box and trims whichever dimension overflows.
                VocAsyncImage(data = (item.topic.news[0] as ZhuantiTextViewModel).picture_url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    scale = ContentScale.Crop)
                // Duration badge in the bottom-end corner of the cover image
                if (item.topic != null && item.topic.news != null && item.topic.news.isNotEmpty()) {
                    // The wrapped view model is tested against two types with separate is checks;
                    // it gets a badge only when it is a VideoViewModel or a NewsNormalViewModel
                    // and the matching duration test passes.
                    if ((item.topic.news[0] as ZhuantiTextViewModel).viewModel is VideoViewModel) {
                        val viewModel = (item.topic.news[0] as ZhuantiTextViewModel).viewModel
                        val model = viewModel as VideoViewModel
                        if (model.videoPackage != null && model.videoPackage.video != null) {
                            // A video reports a numeric duration; zero or negative means no badge,
                            // and the conversion through Float to Int drops any fractional part.
                            val duration = model.videoPackage.video.duration
                            if (duration > 0) {
                                videoTimeFromValues(
                                    Modifier
                                        .padding(4.dimenDp)
                                        .clip(RoundedCornerShape(2.dimenDp))
                                        .background(Color(0x33000000))
                                        .padding(vertical = 3.dimenDp, horizontal = 5.dimenDp)
                                        .align(Alignment.BottomEnd),
                                    duration = duration.toFloat().toInt())
                            }
                        }
                    }
                    // Normal news carries its duration as a ready-made string, passed as
                    // timeFormat; the badge is hidden when it is null, empty or exactly "0".
                    if ((item.topic.news[0] as ZhuantiTextViewModel).viewModel is NewsNormalViewModel) {
                        val viewModel = (item.topic.news[0] as ZhuantiTextViewModel).viewModel
                        val model = viewModel as NewsNormalViewModel
                        if (!model.videoDuration.isNullOrEmpty() && !model.videoDuration.equals("0", ignoreCase = true)
                        ) {
                            // Styling matches the video badge: 4 outer padding, 2-radius rounded
                            // clip, black at 0x33 alpha, then inner padding so the text sits off
                            // the edges.
                            videoTimeFromValues(
                                timeFormat = model.videoDuration,
                                modifier = Modifier
                                    .padding(4.dimenDp)
                                    .clip(RoundedCornerShape(2.dimenDp))
                                    .background(Color(0x33000000))
                                    .padding(vertical = 3.dimenDp, horizontal = 5.dimenDp)
                                    .align(Alignment.BottomEnd))
                        }
                    }
                }
            }
            // This title is the card's own, not the article's, drawn at font size 13 and indented
            // 9 inside the grey panel.
            newsTitle(
                model = item,
                modifier = Modifier
                    .padding(horizontal = 9.dimenDp)
                    .padding(top = 9.dimenDp)
                    .clickable {
                        openCardRouter(context, item)
                    },
                fontSize = 13,
                maxLines = 2,
                columnScope = this
            )
            // The whole footer row is one tap target and goes to the card's router, the same
            // destination as the card title.
            Row(
                modifier = Modifier
                    .padding(horizontal = 9.dimenDp)
                    .padding(top = 7.dimenDp)
                    .fillMaxWidth()
                    .clickable {
                        openCardLink(context, item)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count uses collection.count only when both collection_id and collection are
                // non-null; with a collection_id but a null collection it falls back to
                // topic.count.
                VocText(
                    modifier = Modifier
                        .wrapContentHeight(),
                    text = if (item.collection_id != null && item.collection != null) "共" + item.collection.count + "篇资讯" else "共" + item.topic.count + "篇资讯",
                    fontSize = 10.dimenSp,
                    color = Color(0xFF898989),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The weighted spacer takes the leftover width, so the count stays at the start
                // and the chip is pushed to the end.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
                // The border width is a raw 0.5.dp, not dimenDp, so unlike the other sizes here it
                // does not go through the dimenDp helper.
                Row(
                    modifier = Modifier
                        .border(
                            0.5.dp,
                            color = Color(0xFFBDB2B2)
                        )
                        .padding(top = 2.dimenDp, bottom = 2.dimenDp)
                        .padding(horizontal = 5.dimenDp)
                ) {
                    VocText(
                        modifier = Modifier
                            .wrapContentWidth(),
                        text = "更多",
                        fontSize = 10.dimenSp,
                        color = Color(0xFF303030),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(
                        modifier = Modifier.width(1.dimenDp)
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.right_arrow_gray_30),
                        contentDescription = null,
                        modifier = Modifier
                            .width(4.dimenDp)
                            .height(12.dimenDp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            Spacer(
                modifier = Modifier
                    .height(9.dimenDp)
                    .fillMaxWidth()
            )
        }
        // A 9-high grey strip sits 13 below the panel and separates this card from the next list
        // item.
        Box(
            modifier = Modifier
                .padding(top = 13.dimenDp)
                .height(9.dimenDp)
                .fillMaxWidth()
                .background(Color(0xFFF8F8F8))
        )
    }
}

/**
 * Handler for the headline: route by the first article's router, then mark that article as read.
 */
private fun openFirstTopicNewsFromCard(
    context: Context,
    item: ZhuantiArticalCardViewModel
) {
    IntentUtil.route(context,  item.topic.news[0].router)
    item.topic.news[0].saveReadHistory()
}

/**
 * Handler for the cover image: route by the first article's router, then mark the card as read.
 */
private fun openFirstNewsItem(
    context: Context,
    item: ZhuantiArticalCardViewModel
) {
    IntentUtil.route(context,  item.topic.news[0].router)
    item.saveReadHistory()
}

/**
 * Handler for the card title: route by the card's router, then mark the card as read.
 */
private fun openCardRouter(
    context: Context,
    item: ZhuantiArticalCardViewModel
) {
    IntentUtil.route(context,  item.router)
    item.saveReadHistory()
}

/**
 * Handler for the footer row; it routes by the card's router and marks the card as read, the same
 * steps as openCardRouter.
 */
private fun openCardLink(context: Context, item: ZhuantiArticalCardViewModel) {
    IntentUtil.route(context,item.router)
    item.saveReadHistory()
}
