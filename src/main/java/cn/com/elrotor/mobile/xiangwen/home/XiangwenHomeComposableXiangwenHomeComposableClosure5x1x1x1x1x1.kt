/*
 * Draws the selected-tab marker for a pager-driven tab row: a small centred image that moves with
 * the pager. The pager state is fixed when the object is built. The tab positions arrive on each
 * call from the tab row that invokes it.
 */
package cn.com.elrotor.mobile.xiangwen.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.TabPosition
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.R

class XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x1x1x1(
    private val pagerState: PagerState
) : (@Composable (List<TabPosition>) -> Unit) {

    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {

        // pagerTabIndicatorOffset places this box under the tab matching the pager state; the 6 by 6
        // image is centred within the 38-high box.
        Box(
            Modifier
                .height(38.intDpToDimen())
                .padding(bottom = 1.intDpToDimen())
                .pagerTabIndicatorOffset(pagerState, tabPositions),
            contentAlignment = Alignment.Center
        ) {
            // The image is loaded from a local mipmap resource id and drawn at exactly 6 by 6,
            // stretched to fill.
            VocAsyncImage(
                R.mipmap.xiangwen_tablayout_selected_indicator,
                modifier = Modifier
                    .width(6.intDpToDimen())
                    .height(6.intDpToDimen()),
                scale = ContentScale.FillBounds
            )
        }

    }

}
