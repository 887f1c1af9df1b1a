/*
 * Renders one fixed-size, clickable carousel card with a cropped cover image and a gradient strip
 * along the bottom that carries a white title of at most two lines. The item comes from the view
 * model's list, and a click opens the route built by that item's getRouter through IntentUtil.
 * Every composed page also registers a LaunchedEffect, and that effect's block is built from the
 * shared coroutine scope, view model and pager state. invoke only delegates to renderPagerItem.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one page of the pager; the page index is mapped onto viewModel.jingXuanItems by modulo, so
 * pageCount must be positive and no larger than jingXuanItems.size, or the lookup throws.
 */
internal class JingXuanComposableJingXuanComposableClosure1x1x1x2(
    private val viewModel: JingXuanViewModel,
    private val pageCount: Int,
    private val context: Context,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) {

    @Composable
    fun renderPagerItem(
        pagerScope: PagerScope,
        index: Int,
    ) = with(pagerScope) {
        // pages wrap around over the item list
        val it = viewModel.jingXuanItems[index % pageCount]
        // The card is 264 by 148 and the Box below is also 148 high, so the image covers the whole
        // card.
        val modifier = Modifier
            .width(264.intDpToDimen())
            .height(148.intDpToDimen())
        // The click lambda captures the item looked up in this composition, so the route matches
        // the page that was shown.
        Column(
            modifier = modifier.clickable(onClick = {
                IntentUtil.route(context, it.getRouter())
            })
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(148.intDpToDimen())
            ) {
                // With fillMaxSize and Crop, the image is scaled to cover the full 264x148 area
                // and any overflow is cut off instead of leaving empty bands.
                VocAsyncImage(
                    data = it.pictureUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    scale = ContentScale.Crop,
                    size = PICTURE_SIZE.BIG
                )
                // The strip is 50 high and aligned to the Box's bottom edge. With three evenly
                // spaced stops, the top half fades from transparent to black and the bottom half
                // is solid black. Padding comes after background in the chain, so the gradient
                // spans the whole strip while the text is inset.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.intDpToDimen())
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Transparent,
                                    Color.Black,
                                    Color.Black,
                                ),
                            )
                        )
                        .padding(
                            start = 9.intDpToDimen(),
                            top = 3.intDpToDimen(),
                            end = 13.intDpToDimen(),
                            bottom = 3.intDpToDimen(),
                        )
                        .align(Alignment.BottomStart),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // FontSizeUtil.fontSize.value must be set before this composes, because the !!
                    // throws on null. The user's size setting is passed as an Int to the 14 sp
                    // base size. Titles longer than two lines end in an ellipsis.
                    VocText(
                        text = it.title.toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterVertically),
                        color = Color.White,
                        fontSize = 14.sp(
                            FontSizeUtil.fontSize.value!!.toInt(),
                        ),
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
        // key1 is Unit and never changes, so the effect restarts only when the current page or
        // composableStatus changes. Each composed page calls this, so when several pages are
        // composed at once, each one launches its own copy of the block.
        LaunchedEffect(
            key1 = Unit,
            key2 = pagerState.currentPage,
            key3 = viewModel.composableStatus.value,
            block = JingXuanComposableJingXuanComposableClosure1x1x1x2x3x1(
                scope,
                viewModel,
                pagerState,
            )
        )
    }

    /**
     * Called from the pager's page content lambda.
     */
    @Composable
    fun invoke(p1: PagerScope, p2: Int) {
        renderPagerItem(p1, p2)
    }

}
