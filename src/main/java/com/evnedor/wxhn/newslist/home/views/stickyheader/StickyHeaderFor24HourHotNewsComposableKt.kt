/*
 * Draws a full-width white header row for a StickyHeaderFor24HourHotNewsViewModel, with the title
 * at the start and, when showIndicator is true, an image and an ActionBarItemGroup placed before
 * the title. The top-level lambda wraps the composable so it can be passed as a value.
 */
@file:JvmName("StickyHeaderFor24HourHotNewsComposableKt")

package com.evnedor.wxhn.newslist.home.views.stickyheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarItemGroup

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R

// Renders a sticky header item with the composable below.
val stickyHeaderFor24HourHotNewsContent: @Composable (StickyHeaderFor24HourHotNewsViewModel) -> Unit =
    { item -> StickyHeaderFor24HourHotNewsComposable(item) }

@Composable
fun StickyHeaderFor24HourHotNewsComposable(item: StickyHeaderFor24HourHotNewsViewModel) {
    // The start inset is 11 with the indicator and 13 without it, so the row begins 2 units
    // further left when the icon is present. All dimensions go through intDpToDimen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(
                start = if (item.showIndicator) intDpToDimen(11) else intDpToDimen(13),
                top = intDpToDimen(5),
                bottom = intDpToDimen(5)
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (item.showIndicator) {
                // Coil loads the mipmap resource id as its model and draws it in a 9 by 9 box.
                AsyncImage(
                    model = R.mipmap.sticky_header_indicator,
                    contentDescription = "",
                    modifier = Modifier.width(intDpToDimen(9)).height(intDpToDimen(9))
                )
                ActionBarItemGroup(5, Modifier)
            }
            // The 2-unit start padding always separates the title from whatever comes before it.
            VocText(
                text = item.title,
                fontSize = 13.sp,
                modifier = Modifier.padding(intDpToDimen(2), 0.dp, 0.dp, 0.dp)
            )
        }
    }
}
