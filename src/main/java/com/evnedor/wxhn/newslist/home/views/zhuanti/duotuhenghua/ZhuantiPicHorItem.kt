/*
 * Draws one card of a horizontal strip of topic entries. Each card has a cropped picture with a
 * duration badge over it, a title of at most two lines, and a row with the category name and a
 * relative publish time. The class keeps the whole entry list and the Context. A lazy list calls
 * invoke with a position, which looks up the entry and passes it to composeItem. Taps go to a
 * handler built by ZhuantiPicHorClick from that same Context and entry.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import com.evnedor.wxhn.newslist.home.views.jingxuan.videoTimeForModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel

/**
 * invoke reads items by position, so the list must cover every index the lazy list passes in.
 */
class ZhuantiPicHorItem(
    private val items: List<ZhuantiTextViewModel>,
    private val context: Context
) {

    @Composable
    private fun composeItem(
        item: ZhuantiTextViewModel,
    ) {
        // Every card is 137dp wide. The click handler is remembered with context and item as keys,
        // so it is built again only when one of them changes, not on every recomposition.
        Column(
            Modifier
                .width(137.dp)
                .clickable(onClick = remember(context, item) { ZhuantiPicHorClick(context, item) }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .height(90.dp),
                contentAlignment = Alignment.TopStart) {
                // The picture crops to fill the whole box and fades in once loaded. It has no
                // content description, so screen readers skip it.
                vocAsyncImage(
                    data = item.picture_url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    crossfade = true
                )
                // The badge is drawn after the image, so it sits on top of it. Its modifiers clip
                // it to a rounded shape, lay a translucent black backing behind the text, and pin
                // it to the bottom-end corner.
                videoTimeForModel(
                    ClipHelper.clipRoundedShape(2, Modifier.padding(all = 4.dp))
                        .background(Color(0x33000000))
                        .padding(horizontal = 5.dp, vertical = 3.dp)
                        .align(Alignment.BottomEnd),
                    item.viewModel
                )
            }

            // The 36dp minimum height reserves about two lines, so a one-line title does not make
            // this card shorter than its neighbours. Longer titles stop at two lines and end in an
            // ellipsis.
            VocText(
                text = item.title.toString(),
                Modifier
                    .fillMaxWidth()
                    .padding(top = 7.dp)
                    .defaultMinSize(minHeight = 36.dp),
                fontSize = 13.sp,
                color = Color(0xFF131516),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Row(
                Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                VocText(
                    text = item.class_name,
                    color = Color(0xFF9EA4A9),
                    fontSize = 10.sp
                )
                // The time text is added only when DateUtil returns a non-empty string. Otherwise
                // the row holds just the category name, with no extra spacing.
                val recentTimeOnly: String? =
                    DateUtil.getRecentTimeOnly(item.publish_time)
                if (!recentTimeOnly.isNullOrEmpty()) {
                    VocText(
                        text = recentTimeOnly,
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color(0xFF9EA4A9),
                        fontSize = 10.sp
                    )
                }
            }
        }
    }

    // Renders the entry at the given position of the lazy list.
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        composeItem(items[index])
    }
}
