/*
 * Builds the item content for a lazy list of service tabs, where each index draws a clickable tile
 * with an icon and a name above an arrow. A click writes the item's own index field into the
 * shared selectedIndex state. Every tile reads that state to set its icon opacity, text color and
 * arrow visibility, so changing the selection recomposes all tiles. Selection is compared with
 * item.index rather than the list position, so a tile shows as selected only when the two agree.
 */
package com.evnedor.wxhn.newslist.home.views.service

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews.LocalNewsSpacer
import com.evnedor.wxhn.newslist.R

/**
 * Returns a lambda instead of drawing directly; the lazy list calls it with each position, which
 * must be a valid index into items.
 */
fun ServiceItemComposableServiceComposableViewLambdaLambdaInlinedItemsDefaultClosure17x16x4(
    items: List<ServiceItem>,
    selectedIndex: MutableState<Int>
): @Composable LazyItemScope.(Int) -> Unit = { index ->

        val item = items[index]
        Column {
            // Remembered so the tile keeps the same interaction source across recompositions;
            // because the indication is passed as null, clicks show no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            Column(
                modifier = Modifier
                    .width(intDpToDimen(67))
                    .height(intDpToDimen(55))
                    .background(Color.White)
                    .clickable(interactionSource, null, onClick = {
                        selectedIndex.value = item.index!!
                    }),
                verticalArrangement = Arrangement.Center,
            ) {
                // The icon is loaded asynchronously from iconUrl and clipped to a 27 by 27 circle;
                // unselected icons fade to 0.6 alpha instead of disappearing.
                vocAsyncImage(
                    url = item.iconUrl,
                    modifier = Modifier
                        .width(intDpToDimen(27))
                        .height(intDpToDimen(27))
                        .clip(CircleShape)
                        .align(Alignment.CenterHorizontally)
                        .alpha(if (selectedIndex.value == item.index) 1.0f else 0.6f)
                )
                LocalNewsSpacer(5, Modifier)
                // The name is limited to one ellipsized line, and toString turns a null name into
                // the text "null".
                VocText(
                    text =  item.name.toString(),
                    color = if (selectedIndex.value == item.index) Color(0xFFA52920) else Color(0xFFC59499),
                    fontSize = sp(11),
                    fontFamily = null,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis

                )
            }
            // Arrow under the tab, only visible for the selected one
            Image(painter = painterResource(id = R.mipmap.ic_service_up_arrow),
                contentDescription = "up_arrow",
                modifier = Modifier
                    .padding(top = intDpToDimen(5))
                    .width(intDpToDimen(14))
                    .height(intDpToDimen(7))
                    .align(Alignment.CenterHorizontally)
                    .alpha(if (selectedIndex.value == item.index) 1.0f else 0.0f))
        }
    }
