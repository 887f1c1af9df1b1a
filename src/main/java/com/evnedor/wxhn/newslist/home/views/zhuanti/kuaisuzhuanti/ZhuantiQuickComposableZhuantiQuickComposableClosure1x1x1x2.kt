/*
 * Draws one pager page of a quick topic strip: it maps the page number onto the view model's topic
 * items, shows the item's cropped picture above a title of at most two lines, and opens the item's
 * router on tap. It also keys a launched effect on the pager's current page and the view model's
 * status. The coroutine work itself is handed to a separate closure class given the same scope,
 * model and pager state.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what each page call needs; pageCount must be above zero and no greater than the number of
 * topic items.
 */
class ZhuantiQuickComposableZhuantiQuickComposableClosure1x1x1x2(
    private val quickModel: ZhuantiQuickViewModel,
    private val pageCount: Int,
    private val context: Context,
    private val state: PagerState,
    private val scope: CoroutineScope
) {
    @Composable
    fun invoke(pagerScope: PagerScope, page: Int) {
        // Wraps the page index into the item range, so with pageCount 3, page 7 shows item 1.
        val pos = page % pageCount
        val data = quickModel.topic.items[pos]
        // Tapping anywhere on the picture or title routes to the item's target through IntentUtil.
        Column(modifier = Modifier.clickable {
            IntentUtil.route(context, data.router)
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            vocAsyncImage(
                data.picture_url,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(159)),
                contentScale = ContentScale.Crop
            )
            // The font size scales with the user's setting, which must be non-null when this runs
            // or the !! throws.
            VocText(
                text = data.title.toString(), modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = intDpToDimen(10))
                    .defaultMinSize(minHeight = intDpToDimen(35)), color = Color(0xFF131516),
                fontSize = 15.sp(FontSizeUtil.fontSize.value!!.toInt()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // Both values are read during composition so they can serve as effect keys.
        val isInScroll = state.currentPage
        val isUserScroll = quickModel.composableStatus.value
        // Restarts whenever the current page or the view model's status changes
        LaunchedEffect(
            Unit, isInScroll, isUserScroll,
            ZhuantiQuickComposableZhuantiQuickComposableClosure1x1x1x2x3x1(scope, quickModel, state)
        )
    }
}
