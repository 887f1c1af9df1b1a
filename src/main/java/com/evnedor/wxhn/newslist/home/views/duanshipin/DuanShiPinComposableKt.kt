/*
 * Draws one module card from a DuanShiPinViewModel in a column. The top is a header row with the
 * title on the left and a bordered link on the right. Below it is a horizontally scrolling row of
 * witness items, shown only when the model has witnesses, and then a thin divider. Clicking the
 * link calls openVideoOrPlay. That function follows the model's more link as a scheme URI if one
 * is set, or else opens the detail page for the first witness. Apart from the remembered scroll
 * state of the row, the card keeps no state of its own.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.underLineTitle

@Composable
fun DuanShiPinComposable(item: DuanShiPinViewModel) {
    // The context has to be read here, during composition, because the clickable lambda below is
    // not composable and cannot read LocalContext itself.
    val context = LocalContext.current
    Column(
        Modifier
            .padding(top = 13.intDpToDimen())
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 13.intDpToDimen())
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null title becomes an empty string, so the header row is still laid out.
            underLineTitle(item.title ?: "", 15, color = Color.Black)
            // The weighted spacer takes up all the leftover width, which pushes the link to the
            // right end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Row(modifier = Modifier
                .border(0.5.dp, Color.LightGray)
                .padding(
                    start = 5.intDpToDimen(),
                    end = 5.intDpToDimen(),
                    top = 2.intDpToDimen(),
                    bottom = 2.intDpToDimen()
                )
                .clickable {
                    // The link's padding comes before clickable, so the whole padded box inside
                    // the border responds to taps.
                    openVideoOrPlay(item, context)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    text = "更多",
                    color = Color(0xFF545454),
                    fontSize = 10.sp
                )

                AsyncImage(
                    model = R.mipmap.icon_live_arrow,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 1.intDpToDimen())
                        .width(3.intDpToDimen())
                        .height(6.intDpToDimen())
                )
            }
        }

        // With no witnesses, neither the lazy row nor its remembered state is created, but the
        // header and the divider still show.
        if (item.witnesses.isNotEmpty()) {
            // The remembered state keeps the row's scroll position when the card recomposes.
            val state = rememberLazyListState()
            if (item.witnesses.isNotEmpty()) {
                // With a null key, items are keyed by position. Each index is handed to a per-item
                // closure together with the whole witness list and the model. spacedBy puts 6
                // units only between neighbouring items, not at the two ends.
                LazyRow(
                    Modifier
                        .padding(horizontal = 13.intDpToDimen())
                        .padding(top = 10.intDpToDimen()),
                    horizontalArrangement = Arrangement.spacedBy(6.intDpToDimen()),
                    state = state,
                    content = {
                        items(
                            count = item.witnesses.size,
                            key = null,
                            contentType = { null },
                            itemContent = { index ->
                                DuanShiPinComposableDuanShiPinComposableLambdaLambdaLambdaInlinedItemsDefaultClosure10x9x8x4(
                                    item.witnesses,
                                    item
                                ).invoke(this, index)
                            }
                        )
                    }
                )
            }
        }

        // The divider is 0.8dp high. Both paddings come before background, so the grey line is
        // inset by 13 on each side and sits 13 below whatever is above it.
        Spacer(
            modifier = Modifier
                .padding(top = 13.intDpToDimen())
                .padding(horizontal = 13.intDpToDimen())
                .height(0.8.dp)
                .fillMaxWidth()
                .background(Color(0xFFECECEC))
        )
    }
}

/**
 * A non-empty more link (the module's scheme) is treated as a scheme URI and takes priority over the detail page.
 */
private fun openVideoOrPlay(model: DuanShiPinViewModel, context: Context) {
    // TextUtils.isEmpty is true for both null and "", so either one falls through to the witness
    // branch. When the more link is empty and there are no witnesses, the click does nothing.
    if (!TextUtils.isEmpty(model.moreUrl)) {
        SchemeUtil.handleScheme(context, Uri.parse(model.moreUrl))
    } else if (model.witnesses.isNotEmpty()) {
        // Without a scheme, open the detail page with only the first witness
        val list = ArrayList<Witness>()
        // Indexes element 0 directly; this branch only runs when the list has an element.
        list.add(model.witnesses[0])
        // Unlike a tap on a single item, this call passes null for the index and true for the last
        // flag.
        SPIInstance.media
            .startWitnessDetailActivity(list[0].id, null, list, true)
    }
}
