/*
 * Draws one topic block: a header row with the topic title and a bordered "更多" button, then a
 * horizontally scrolling row of news-title chips, then a thin divider. The header row and the
 * button both call helpers with the same branching. If collection_id is non-empty, the video
 * collection opens through VideoColletionUtil. Otherwise IntentUtil routes to the model's router.
 * Each chip routes to its own news item's router instead, and the chip row appears only when the
 * topic has news.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua

import android.content.Context
import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.home.views.video.VideoColletionUtil

@Composable
fun ZhuantiSingleHorizontalComposable(
    item: ZhuantiSinglePictureHorizontalScrollViewModel
) {
    val context = LocalContext.current
    // The scroll position is remembered across recompositions and belongs only to the LazyRow
    // below, so the row does not jump back to the start when the block recomposes.
    val state = rememberLazyListState()
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 13.intDpToDimen())
        ) {
            // The whole header row is clickable, including the title area. The nested button has
            // its own click handler, which takes precedence over this one for taps inside its
            // content.
            Row(
                Modifier
                    .clickable { openTopicRoute(item, context) }
                    .fillMaxWidth()
                    .padding(
                        start = 13.intDpToDimen(),
                        end = 13.intDpToDimen(),
                        top = 0.dp,
                        bottom = 10.intDpToDimen()
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                with(item) {
                    // Inside with(item), this refers to the item, so the enclosing Row scope is
                    // passed explicitly as rowScope.
                    newsTitle(
                        maxLines = 2,
                        color = Color.Black,
                        rowScope = this@Row
                    )
                }

                // Because clickable comes after border and padding, its hit area is the inset
                // content only. Taps on the 5 by 2 dp padding fall through to the header's
                // openTopicRoute, which runs the same logic.
                Row(
                    modifier = Modifier
                        .border(
                            0.5f.dp,
                            Color.LightGray
                        )
                        .padding(
                            start = 5.intDpToDimen(),
                            top = 2.intDpToDimen(),
                            end = 5.intDpToDimen(),
                            bottom = 2.intDpToDimen()
                        )
                        .clickable {
                            openTopicCollection(item, context)
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VocText(
                        text = "更多",
                        color = Color(0xFF333333),
                        fontSize = 10.sp,
                    )

                    AsyncImage(
                        model = R.mipmap.icon_live_arrow,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 3.intDpToDimen())
                            .width(4.intDpToDimen())
                            .height(7.intDpToDimen())
                    )
                }
            }
            // A null or empty news list omits the LazyRow entirely, so no empty scroll area is
            // laid out.
            if (!item.topic.news.isNullOrEmpty()) {
                LazyRow(
                    modifier = Modifier.padding(horizontal = 13.intDpToDimen()),
                    state = state,
                    horizontalArrangement = Arrangement.spacedBy(4.intDpToDimen()),
                ) {
                    addTopicItems(
                        item,
                        context
                    )
                }
            }
        }
        // This is a 0.8 dp divider inset 13 dp on each side, matching the horizontal padding of
        // the content above.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = 13.intDpToDimen()
                )
                .fillMaxWidth()
                .height(0.8f.dp)
                .background(Color(0xFFECECEC))
        )
    }
}

/**
 * TextUtils.isEmpty treats null and "" alike. For example, collection_id "" skips the collection
 * branch and routes through the router instead. This body is identical to openTopicRoute.
 */
private fun openTopicCollection(model: ZhuantiSinglePictureHorizontalScrollViewModel, context: Context) {
    if(!TextUtils.isEmpty(model.collection_id)){
        VideoColletionUtil.openCollection(model.collection_id, model.collection_title, model.collection_url)
    }
    else IntentUtil.route(
        context,
        model.router
    )
}

/**
 * This does the same as openTopicCollection. The header and the button keep separate entry points,
 * so either can be changed without affecting the other.
 */
private fun openTopicRoute(model: ZhuantiSinglePictureHorizontalScrollViewModel, context: Context) {
    if(!TextUtils.isEmpty(model.collection_id)){
        VideoColletionUtil.openCollection(model.collection_id, model.collection_title, model.collection_url)
    }
    else IntentUtil.route(
        context,
        model.router
    )
}

/**
 * This adds one chip per entry in model.topic.news, in list order. The caller guarantees that the
 * list is non-empty.
 */
private fun LazyListScope.addTopicItems(
    model: ZhuantiSinglePictureHorizontalScrollViewModel,
    context: Context,
) {

    items(model.topic.news) { item ->
        Box(
            modifier = Modifier
                .border(0.5.dp, color = Color(0xffececec))
                .padding(horizontal = 4.intDpToDimen())
                .wrapContentSize()
                .clickable {
                    // A chip routes by its own router only and never checks the topic's
                    // collection_id.
                    IntentUtil.route(
                        context,
                        item.router
                    )
                }
        ) {
            // The title is converted with toString before it is passed to VocText. The text is
            // grey, 10 sp, and inset 4 by 1 dp inside the chip's border.
            VocText(
                text = item.title.toString(),
                modifier = Modifier.padding(
                    horizontal = 4.intDpToDimen(),
                    vertical = 1.intDpToDimen(),
                ),
                color = Color(0xff999999),
                fontSize = 10.sp
            )
        }
    }
}
