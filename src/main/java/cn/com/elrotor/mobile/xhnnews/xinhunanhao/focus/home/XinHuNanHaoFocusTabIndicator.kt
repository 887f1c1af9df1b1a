/*
 * Draws the tab row's selection indicator as a box that pagerTabIndicatorOffset moves to follow
 * the pager across tabPositions, padded 2 dp from the bottom. Its content sits at bottom center.
 * On channel nine it is a 6 dp icon image; otherwise it is an empty full-width spacer.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.TabPosition
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset
import cn.com.elrotor.mobile.xhnnews.R

import coil.compose.AsyncImage

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawTabIndicator(
    state: PagerState,
    tabPositions: List<TabPosition>,
) {
    Box(
        modifier =
            Modifier.padding(bottom = intDpToDimen(2)).pagerTabIndicatorOffset(
                state,
                tabPositions,
            ),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // 渠道9的选中效果为图片
        if (ComposeBaseApplication.isChannelNine) {
            // contentDescription is null, so accessibility services treat the image as decorative.
            AsyncImage(
                model = R.mipmap.icon_title,
                contentDescription = null,
                modifier = Modifier.size(intDpToDimen(6)),
            )
        } else {
            // No height is set, so with the Box's zero minimum constraints this spacer has no
            // height and shows nothing.
            Spacer(modifier = Modifier.fillMaxWidth())
        }
    }
}
