/*
 * Draws a banner page indicator: a row of count unselected bars, with one selected bar layered
 * over it in a Box and moved sideways as the pager scrolls. Bar size and gap are converted to
 * pixels during composition. The offset lambda reads pagerState while the layout is being placed.
 * The page index is taken modulo count, so a pager with more pages than bars cycles through the
 * same bars.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.xhnnews.R

/**
 * banner指示器
 */
@ExperimentalFoundationApi
@Composable
fun XiangYingBannerIndicator(pagerState: PagerState, count: Int, modifier: Modifier = Modifier) {
    val indicatorWidth = intDpToDimen(10)
    val indicatorHeight = intDpToDimen(2)
    val space = intDpToDimen(3)

    val density = LocalDensity.current

    // The selected bar moves one step per page, and a step is one bar width plus one gap; both are
    // rounded to whole pixels separately.
    val spacingPx = with(LocalDensity.current) {
        space.roundToPx()
    }
    val widthPx = with(density) {
        indicatorWidth.roundToPx()
    }

    Box(modifier = modifier) {

        //指示器
        Row(
            horizontalArrangement = Arrangement.spacedBy(space),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val itemModifier = Modifier.size(indicatorWidth, indicatorHeight)
            //未选中
            repeat(count) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_xy_indicator_normal),
                    contentDescription = null,
                    modifier = itemModifier,
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The selected image sits outside the Row, in the Box, and is moved by offset, so it
        // slides over the normal ones instead of taking a slot in the row.
        Image(
            painter = painterResource(id = R.mipmap.ic_xy_indicator_select),
            contentDescription = null,
            modifier = Modifier
                .offset {
                    //将当前页数对count取模，用来计算当前选中item第一次出现时的位置
                    val selectedIndex = if (count > 0) pagerState.currentPage % count else 0
                    val currentPageOffsetFraction = pagerState.currentPageOffsetFraction
                    val scrollPosition = selectedIndex + currentPageOffsetFraction

                    // The page position is clamped to the range [0, count-1] before being
                    // multiplied by the step. For example, with count=5, currentPage=7 and a
                    // fraction of 0.3, the position is 7%5+0.3=2.3; with a step of 8+26=34 px, the
                    // offset is 78 px. Past the last bar the selected bar stops there, and when
                    // count is 0 the upper bound is 0, so the bar stays at x=0.
                    val position = (scrollPosition.coerceIn(
                        0f,
                        (count - 1).coerceAtLeast(0).toFloat()
                    ) * (spacingPx + widthPx)).toInt()
                    IntOffset(position, 0)
                }
                .padding(end = intDpToDimen(1))
                .size(indicatorWidth, indicatorHeight),
            contentScale = ContentScale.Crop
        )
    }

}
