/*
 * Draws a white, horizontally scrolling strip of recommended accounts, followed by a 5-unit gap.
 * BenKeRecViewComposable builds the row and passes each BenKeRecItem to BenKeItemComposable. That
 * composable draws a fixed-size card with a round avatar, the account name and a description of up
 * to two lines. Tapping a card loads BenShiPinService and opens that account's home page using its
 * account_id.
 */
@file:JvmName("BenKeRecViewComposableKt")

package cn.com.elrotor.mobile.xhnsearch.benshipin.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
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
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRec
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeRecItem

import com.evnedor.wxhn.newslist.R

@Composable
fun BenKeRecViewComposable(item: BenKeRec) {
    Column(
        modifier = Modifier
            .background(Color.White)
    ) {
        // A null or empty recList skips the row, but the spacer below is still drawn, so the block
        // is never zero height.
        if (!item.recList.isNullOrEmpty()) {
            LazyRow(
                modifier = Modifier
                    .padding(start = 13.intDpToDimen(), end = 13.intDpToDimen()),
                horizontalArrangement = Arrangement.spacedBy(9.intDpToDimen())
            ) {
                // The key joins the entry's lazyColumnItemsKey with the index that indexOf
                // returns. This separates entries that share a lazyColumnItemsKey but differ from
                // each other. indexOf scans the list for every key, so the cost grows with the
                // list length.
                items(
                    items = item.recList,
                    key = { "${it.lazyColumnItemsKey}::${item.recList.indexOf(it)}" }
                ) { recItem -> BenKeItemComposable(recItem) }
            }
        }
        Spacer(
            modifier = Modifier
                .height(5.intDpToDimen())
        )
    }
}

@Composable
fun BenKeItemComposable(recItem: BenKeRecItem) {
    // The context is read while composing because the click lambda below is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    // The card is 86 wide. Padding of 6 on each side leaves 74 for the avatar and texts. Because
    // clickable comes after padding, only that inner 74-wide area reacts to taps.
    Column(
        modifier = Modifier
            .height(102.intDpToDimen())
            .width(86.intDpToDimen())
            .padding(horizontal = 6.intDpToDimen())
            .clickable {
                // The service is looked up again on every tap and gets the card's account_id.
                VocServiceLoader.load(BenShiPinService::class.java)
                    .toBenShiPinHome(context, recItem.account_id)
            }
    ) {
        // The 38×38 avatar is clipped to a circle. Crop fills the circle without leaving bars, and
        // 12 units of top padding push it below the card edge.
        VocAsyncImage(
            data = recItem.avatar,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 12.intDpToDimen())
                .width(38.intDpToDimen())
                .height(38.intDpToDimen())
                .clip(CircleShape)
                .align(Alignment.CenterHorizontally),
            scale = ContentScale.Crop,
            size = PICTURE_SIZE.MIDDLE
        )
        // The name uses a base size of 11 scaled by the current font-size setting. The !! makes
        // this composition throw if FontSizeUtil.fontSize has no value.
        VocText(
            text = recItem.account_name,
            modifier = Modifier
                .padding(start = 4.intDpToDimen(), top = 4.intDpToDimen(), end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally),
            color = Color(0xFF2D2B2B),
            fontSize = scaledSp(11, FontSizeUtil.fontSize.value!!.toInt()),
            textAlign = TextAlign.Center
        )
        // This text has its own empty clickable, so it takes taps on the description and the
        // card's click does not fire there. The text is cut to two lines with an ellipsis.
        VocText(
            text = recItem.desc,
            modifier = Modifier
                .padding(start = 4.intDpToDimen(), top = 4.intDpToDimen(), end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally)
                .clickable {
                    // 描述点击暂不处理
                },
            color = Color(0xFFA19F9F),
            fontSize = scaledSp(9, FontSizeUtil.fontSize.value!!.toInt()),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
