/*
 * Draws a labelled, horizontally scrolling strip of recommended accounts. BenKeRecViewComposable
 * shows a fixed heading and, when recList has entries, a LazyRow that renders each entry with
 * BenKeItemComposable. Each card shows an avatar, a name and a description, and a tap opens that
 * account's home page through BenShiPinService. Every text size reads FontSizeUtil.fontSize on
 * each composition, so that value must be set before these composables run.
 */
package com.evnedor.wxhn.newslist.home.views.benke

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.textSize
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRec
import cn.com.elrotor.mobile.common.beans.benke.bean.BenKeRecItem
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R

@Composable
fun BenKeRecViewComposable(item: BenKeRec) {
    Column(
        modifier = Modifier
            .background(color = Color(0xfff6f7f9))
    ) {
        // The heading passes a base size of 11 and the current FontSizeUtil.fontSize converted to
        // Int to textSize; the !! throws if that value is null.
        VocText(
            text = "推荐关注",
            fontSize = textSize(11, FontSizeUtil.fontSize.value!!.toInt()),
            color = Color(0xff2d2b2b),
            modifier = Modifier
                .padding(
                    start = 13.scaledDp,
                    top = 10.scaledDp,
                    end = 0.dp,
                    bottom = 9.scaledDp
                ),
            textAlign = TextAlign.Start,
        )
        // When recList is null or empty, no empty row is laid out: only the heading and the spacer
        // below render.
        if(!item.recList.isNullOrEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(start = 13.scaledDp, end = 13.scaledDp),
                horizontalArrangement = Arrangement.spacedBy(9.scaledDp),
            ) {
                // Lazy keys must be distinct within the row, so the entry's position is appended
                // to lazyColumnItemsKey. For example, two entries sharing the key "a" at positions
                // 0 and 1 become "a::0" and "a::1". indexOf scans the list, so each key costs a
                // linear search.
                items(item.recList,key={
                    "${it.lazyColumnItemsKey}::${item.recList.indexOf(it)}"
                }) {
                    BenKeItemComposable(it)
                }
            }
        }
        // Adds a 5 scaledDp gap at the bottom. This gap sits under the row, or directly under the
        // heading when the row is skipped.
        Spacer(modifier = Modifier.height(5.scaledDp))
    }
}

@Composable
fun BenKeItemComposable(recItem: BenKeRecItem) {
    val context: Context = LocalContext.current
    // Background and border come before padding, so they cover the whole 86 by 112 card. Because
    // clickable follows the padding, the tap area excludes the 6 scaledDp side insets.
    Column(
        modifier = Modifier
            .height(112.scaledDp)
            .width(86.scaledDp)
            .background(
                color = Color(0xffffffff),
                shape = RoundedCornerShape(5.scaledDp)
            )
            .border(
                width = 1.dp,
                color = Color(0xffececec),
                shape = RoundedCornerShape(5.scaledDp)
            )
            .padding(horizontal = 6.scaledDp)
            .clickable {
                // The service is looked up on each tap rather than once per composition, and it
                // receives the card's account_id.
                VocServiceLoader.load(BenShiPinService::class.java)
                    .startHomeBenShiPin(context, recItem.account_id)
            }
    ) {
        // When the avatar fails to load, errorResId shows the default head image instead. Cropping
        // fills the 40 by 43 box before it is clipped.
        VocAsyncImage(
            imageUrl = recItem.avatar,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 12.scaledDp)
                .width(40.scaledDp)
                .height(43.scaledDp)
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally),
            contentScale = ContentScale.Crop,
            errorResId = R.mipmap.pc_default_head,
            crossfade = true,
            imageSize = PICTURE_SIZE.MIDDLE,
        )
        // The name wraps to at most two lines and sets no overflow style, unlike the description
        // below.
        VocText(
            text = recItem.account_name,
            fontSize = textSize(11, FontSizeUtil.fontSize.value!!.toInt()),
            color = Color(0xff2d2b2b),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.scaledDp, top = 6.scaledDp, end = 4.scaledDp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally)
            ,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
        // The description uses a smaller base size of 9 and ends with an ellipsis when it runs
        // past two lines.
        VocText(
            text = recItem.desc,
            fontSize = textSize(9, FontSizeUtil.fontSize.value!!.toInt()),
            color = Color(0xffa19f9f),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.scaledDp, top = 4.scaledDp, end = 4.scaledDp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally)
            ,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
