/*
 * Builds the item content for an endlessly repeating strip of small cards. The returned lambda
 * takes a list index, picks an item from model.jingXuanItems, and lays out a column of fixed
 * width: a cropped picture with a video-time label in its bottom-right corner, a 6-unit gap, then
 * a title of up to two lines. Tapping the card passes the item's router and the captured context
 * to IntentUtil.route through openRouter.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuansmall

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel.JingXuanItemViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuan.videoTimeForModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.newsTitle

/**
 * Shared tap handler: where it routes depends only on item.router and the caller's context.
 */
private fun openRouter(context: Context, item: JingXuanItemViewModel) {
    IntentUtil.route(context, item.router)
}

/**
 * The index is reduced modulo the item count, so jingXuanItems must not be empty or the division
 * throws; with 5 items, index 7 shows item 2 and index 10 shows item 0.
 */
internal fun JingXuanSmallComposableJingXuanSmallComposableClosure1x1x2x1x1(
    model: JingXuanSmallViewModel,
    context: Context
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        this.apply {
            // The list repeats endlessly, so the index wraps around the data
            val item: JingXuanItemViewModel = model.jingXuanItems[index % model.jingXuanItems.size]
            // The clickable sits on the outer column, so taps on the picture, the gap and the
            // title all open the same route.
            Column(
                modifier = Modifier
                    .width(123.intDpToDimen())
                    .clickable { openRouter(context, item) },
                verticalArrangement = Arrangement.Top
            ) {
                // Box draws its children in order, so the time label declared after the picture is
                // painted on top of it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(81.intDpToDimen())
                ) {
                    VocAsyncImage(
                        item.pictureUrl,
                        null,
                        modifier = Modifier
                            .fillMaxSize(),
                        scale = ContentScale.Crop,
                        size = PICTURE_SIZE.SMALL
                    )
                    // Receives item.content and is aligned to the bottom-end corner of the
                    // 81-unit-high picture box.
                    videoTimeForModel(
                        ClipHelper.clip(2, Modifier.padding(4.intDpToDimen()))
                            .padding(horizontal = 5.intDpToDimen(), vertical = 3.intDpToDimen())
                            .align(Alignment.BottomEnd),
                        item.content
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(6.intDpToDimen())
                )
                // The maximum height follows the title length: more than 9 characters allows 36
                // units, two lines at lineHeight 18, and 9 or fewer allows 20. A 12-character
                // title gets 36 and a 9-character one gets 20.
                newsTitle(
                    model = item,
                    maxLines = 2,
                    normalSize = 13,
                    lineHeight = 18,
                    didmisTextColor = Color(0xFF131516),
                    modifier = Modifier.heightIn(max = if (item.title.length > 9) 36.intDpToDimen() else 20.intDpToDimen()),
                    columnScope = this,
                    minLines = 1,
                )
            }
        }
}
