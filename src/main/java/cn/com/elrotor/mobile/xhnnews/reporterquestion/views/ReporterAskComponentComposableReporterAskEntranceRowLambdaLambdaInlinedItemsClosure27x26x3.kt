/*
 * Renders one entrance card in a lazy row. It looks up the item for the given index and remembers
 * a click handler that opens the item's link. It then draws a fixed-width bordered row with a
 * small icon followed by a one-line title.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarItemGroup
import cn.com.elrotor.mobile.common.api.zimeitihao.EntranceItemData
import cn.com.elrotor.mobile.common.views.vocAsyncImage

internal class ReporterAskComponentComposableReporterAskEntranceRowLambdaLambdaInlinedItemsClosure27x26x3(
    val items: List<EntranceItemData>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, so the row's item count has to match items.size.
        val item = items[index]
        // Keyed on item, so the same handler instance is reused across recompositions until the
        // item at this index changes; a click passes item.link to onEntranceItemClick.
        val onClick = remember(item) { { onEntranceItemClick(item.link) } }
        // Fixed-width entrance card: icon and title centred on a white, thinly bordered background
        Row(
            modifier = Modifier
                .width(intDpToDimen(92))
                .background(Color.White)
                .border(0.5.dp, getSecondaryTextColor(), RoundedCornerShape(intDpToDimen(2)))
                .padding(intDpToDimen(6), intDpToDimen(6), intDpToDimen(6), intDpToDimen(5))
                .noAnimateClick(onClick),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon sits in a 14 by 14 box and is scaled with Fit, so the whole picture stays
            // visible with its aspect ratio kept.
            vocAsyncImage(
                item.pictureUrl,
                modifier = Modifier.size(intDpToDimen(14)),
                contentScale = ContentScale.Fit
            )
            // Puts a gap of 4 between the icon and the title.
            ActionBarItemGroup.horizontalSpacer(4, Modifier)
            // A null title shows as empty text, and a long title is cut to one line ending in an
            // ellipsis, so every card keeps the same height.
            VocText(
                text = item.title ?: "",
                color = blackColor,
                fontSize = sp(11),
                lineHeight = sp(19),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
