/*
 * Renders a topic card: a header row with the title and a small bordered "更多" badge, a
 * horizontally scrolling row of text entries from the topic's items, and a light grey strip below.
 * Tapping the header or the badge calls openCollectionOrRouter, which chooses between opening a
 * video collection and following the item's router. buildTopicItems fills the scrolling row, and
 * each entry routes to its own target. The scrolling row is composed only when the topic has
 * items, so buildTopicItems never receives a null or empty list.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua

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
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.services.IntentUtil

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle
import com.evnedor.wxhn.newslist.home.views.video.VideoColletionUtil
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel

@Composable
fun ZhuantiPicHorComposable(item: ZhuantiMultiplePictureHorizontalScrollViewModel) {
    val context = LocalContext.current
    // Created with remember, so the row keeps its scroll offset when this card recomposes.
    val lazyListState = rememberLazyListState()

    XhnTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 13.dpToDimen())
            ) {
                // The badge inside this row has its own clickable that does the same thing. Its
                // clickable comes after its padding, so a tap on the badge's padding reaches this
                // outer handler instead, with the same result.
                Row(
                    modifier = Modifier
                        .clickable { openCollectionOrRouter(item, context) }
                        .fillMaxWidth()
                        .padding(start = 13.dpToDimen(), end = 13.dpToDimen(), bottom = 8.dpToDimen()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    newsTitle(item, maxLines = 2, color = Color.Black, rowScope = this)

                    Row(
                        modifier = Modifier
                            .border(0.5.dp, Color.LightGray)
                            .padding(start = 5.dpToDimen(), top = 2.dpToDimen(), end = 5.dpToDimen(), bottom = 2.dpToDimen())
                            .clickable { openCollectionOrRouter(item, context) },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        VocText(
                            text = "更多",
                            color = Color(0xFF333333),
                            fontSize = 10.sp
                        )
                        AsyncImage(
                            model = R.mipmap.icon_live_arrow,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 3.dpToDimen())
                                .width(4.dpToDimen())
                                .height(7.dpToDimen())
                        )
                    }
                }
                // isNullOrEmpty covers both a null list and an empty one, and in either case the
                // scrolling row is left out. buildTopicItems then casts without checking for null,
                // so it depends on this guard.
                val data = item.topic.items
                if (!data.isNullOrEmpty()) {
                    LazyRow(
                        modifier = Modifier.padding(horizontal = 13.dpToDimen()),
                        state = lazyListState,
                        horizontalArrangement = Arrangement.spacedBy(8.dpToDimen())
                    ) {
                        buildTopicItems(item, context, this)
                    }
                }
            }
            // Sits outside the padded Column, so it spans the full width with no vertical padding.
            // It is drawn after the content, 9 dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(9.dpToDimen())
                    .background(Color(0xFFF8F8F8))
            )
        }
    }
}

// Opens the video collection when one is set, otherwise follows the item's router.
private fun openCollectionOrRouter(
    viewModel: ZhuantiMultiplePictureHorizontalScrollViewModel,
    context: Context
) {
    // TextUtils.isEmpty is true for both null and "". For example, a collection_id of "" or null
    // falls through to the router branch, and only a non-empty id such as "42" opens the
    // collection.
    if (!TextUtils.isEmpty(viewModel.collection_id)) {
        VideoColletionUtil.openCollection(viewModel.collection_id, viewModel.collection_title, viewModel.collection_url)
    } else {
        IntentUtil.route(context, viewModel.router)
    }
}

@Suppress("UNCHECKED_CAST")
private fun buildTopicItems(
    viewModel: ZhuantiMultiplePictureHorizontalScrollViewModel,
    context: Context,
    lazyRow: LazyListScope
) {
    // Because of type erasure, this cast checks only that the value is a List. The type of each
    // element is checked later, when that entry is read as ZhuantiTextViewModel inside the items
    // lambda.
    val topicItems = viewModel.topic.items as List<ZhuantiTextViewModel>
    // Each entry is a separate clickable Column that routes with its own router, independent of
    // the header's collection-or-router choice.
    lazyRow.items(topicItems) { topicItem ->
        Column(
            modifier = Modifier.clickable { IntentUtil.route(context, topicItem.router) }
        ) {
            VocText(text = topicItem.title.toString())
        }
    }
}
