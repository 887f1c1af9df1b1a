/*
 * Builds the lazy-list item content for a looping strip of comments. Each index picks a comment
 * from the view model and shows it as one ellipsized line inside a small, dark, translucent pill.
 * The item also fades by a fraction that comes from the list state's layout info for that index.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.utils.ClipHelper
import kotlin.math.abs

/**
 * model.comments must not be empty when an item is composed, because the index is taken modulo its
 * size and a size of zero throws.
 */
internal fun ThemeContentComposableThemeContentComposableClosure1x1x2x1x1x1x1(
    model: ThemeContentViewModel,
    state: LazyListState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
        // Comments are shown in a loop, so the index wraps around the list
        val item = model.comments[index % model.comments.size]
        Box(
            modifier = Modifier.graphicsLayer {
                // layoutInfo is read inside the graphicsLayer block, so a scroll only reruns this
                // layer block rather than recomposing the whole item.
                val fraction = state.layoutInfo.itemVisibilityFraction(index)
                // Alpha falls off linearly with the size of the fraction: 0 gives 1.0, 0.5 or -0.5
                // gives 0.65, and 1 gives 0.3.
                alpha = 1f - abs(fraction) * 0.7f
            },
            contentAlignment = Alignment.TopStart,
        ) {
            // The pill is 18dp tall, with a black background at alpha 0x66 (about 40% opacity) and
            // 6dp of horizontal padding around the text.
            Box(
                modifier = ClipHelper.clipRounded(9, Modifier.height(intDpToDimen(18)))
                    .background(Color(0x66000000))
                    .padding(horizontal = intDpToDimen(6)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The text is white at alpha 0xE6 (about 90%), kept to one line with an ellipsis,
                // and centred vertically at the start of the pill.
                VocText(
                    text = item.Content,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = Color(0xE6FFFFFF),
                    fontSize = 10.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
