/*
 * Renders a horizontal row of picture cards under a header that has a "更多" button, followed by a
 * divider. The item's scaleType decides the styling and which card composable is used. SCALE_NULL
 * gives a light grey background, a medium-weight title and fixed white cards with an optional
 * gradient title cover. Every other type gives a transparent background, an extra-bold title and
 * cards with the title under the picture. A tap on a card follows that card's own router, while
 * the header button goes through onVerticalClick, which picks between scheme, video collection and
 * router.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.underLineTitle
import com.evnedor.wxhn.newslist.home.views.video.VideoColletionUtil

@Composable
fun JingXuanVerticalComposable(item: JingXuanVerticalViewModel) {
    val context = LocalContext.current
    // Computed once, this flag drives the column background, the header font weight and the card
    // composable together, so the three always switch as a set.
    val isNullScale = item.scaleType == JingXuanScaleType.SCALE_NULL
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isNullScale) Color(0xFFF9FAF9) else Color.Transparent)
    ) {
        Spacer(
            modifier = Modifier
                .height(intDpToDimen(13))
        )
        // The click lambda captures the composition's context so that onVerticalClick can launch
        // navigation from it.
        JingXuanHeader(item.title.toString(), if (isNullScale) FontWeight.Medium else FontWeight.ExtraBold) {
            onVerticalClick(context, item)
        }
        // An empty list skips the LazyRow entirely, but the spacers, header and divider still
        // render, so the section keeps its frame with no cards inside.
        if (item.jingXuanItems.isNotEmpty()) {
            // The horizontal content padding of 13 matches the header's start and end padding, so
            // the first card lines up under the title, and cards sit 4 apart.
            LazyRow(
                contentPadding = PaddingValues(horizontal = intDpToDimen(13)),
                horizontalArrangement = Arrangement.spacedBy(intDpToDimen(4)),
            ) {
                // No key is given, so Compose keys these items by position in jingXuanItems.
                items(item.jingXuanItems) { itemModel ->
                    if (isNullScale) {
                        JingXuanNormalItem(model = itemModel, context = context)
                    } else {
                        // scaleType is passed on so that JingXuanScaleItem can choose between the
                        // 9:16 size and its other size.
                        JingXuanScaleItem(model = itemModel, scaleType = item.scaleType, context = context)
                    }
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(intDpToDimen(13))
        )
        // The divider uses the same 13 inset as the header and the row, so all three share one
        // left and right edge.
        Divider(
            Modifier
                .padding(horizontal = intDpToDimen(13))
                .fillMaxWidth(),
            thickness = 0.8.dp,
            color = Color(0xFFECECEC)
        )
    }
}

@Composable
private fun JingXuanHeader(
    title: String,
    titleFontWeight: FontWeight = FontWeight.Medium,
    onMoreClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = intDpToDimen(13),
                end = intDpToDimen(13),
                bottom = intDpToDimen(10)
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all the width the "more" button leaves over, so a long title
        // wraps to its two-line limit instead of pushing the button out of the row.
        Box(
            modifier = Modifier.weight(1f),
        ) {
            underLineTitle(
                title = title,
                titleFontSize = 15,
                maxLines = 2,
                titleFontWeight = titleFontWeight,
                titleColor = Color.Black,
                selected = true
            )
        }

        // Because clickable comes after border and padding, the tap and ripple area is the padded
        // inner region inside the border.
        Row(
            modifier = Modifier
                .border(0.5.dp, Color.LightGray)
                .padding(
                    horizontal = intDpToDimen(5),
                    vertical = intDpToDimen(2)
                )
                .clickable(onClick = onMoreClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocText(
                text = "更多",
                fontSize = sp(10),
                color = Color(0xFF333333)
            )
            // The arrow is a local mipmap loaded through Coil with a null contentDescription, so
            // accessibility services announce only the "更多" text.
            AsyncImage(
                modifier = Modifier
                    .padding(start = intDpToDimen(3))
                    .width(intDpToDimen(4))
                    .height(intDpToDimen(7)),
                model = R.mipmap.icon_live_arrow,
                contentDescription = null
            )
        }
    }
}

// Opens the "more" link first, then the video collection, and otherwise the router target.
private fun onVerticalClick(context: Context, model: JingXuanVerticalViewModel) {
    // Order matters: a non-empty scheme wins even when collection_id or router are also set.
    // TextUtils.isEmpty treats null and "" alike, so neither of them reaches Uri.parse.
    if (!TextUtils.isEmpty(model.scheme)) {
        // When handleScheme returns false, the scheme was not handled in-app. The raw string then
        // goes to openUrl with the application instance rather than this composable's context.
        if (!SchemeUtil.handleScheme(context, Uri.parse(model.scheme))) {
            SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, model.scheme)
        }
    } else if (!TextUtils.isEmpty(model.collection_id)) {
        // The collection title and url are forwarded unchecked; only collection_id is tested for
        // emptiness before this branch is taken.
        VideoColletionUtil.openCollection(
            model.collection_id,
            model.collection_title,
            model.collection_url
        )
    } else {
        // Reached only when both scheme and collection_id are null or empty; router is passed
        // through without a null check here.
        IntentUtil.route(context, model.router)
    }
}

@Composable
private fun JingXuanNormalItem(model: JingXuanViewModel.JingXuanItemViewModel, context: Context) {
    // The card has a fixed 130x173 box with a white background. Because the picture below uses
    // ContentScale.Fit, any area it leaves uncovered shows white.
    Box(
        modifier = Modifier
            .height(intDpToDimen(173))
            .width(intDpToDimen(130))
            .background(Color.White)
            .clickable {
                // A null router turns the tap into a no-op, although the card stays clickable and
                // still shows its ripple.
                model.router?.let { IntentUtil.route(context, it) }
            }
    ) {
        VocAsyncImage(
            data = model.pictureUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            scale = ContentScale.Fit,
            size = PICTURE_SIZE.MIDDLE
        )
        // With showCover false, the card shows only the picture and the play icon, with no title.
        if (model.showCover) {
            // The 58-high overlay is pinned to the bottom. Its gradient runs from transparent to
            // translucent black so the white title stays readable over bright pictures.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(58))
                    .align(Alignment.BottomEnd)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                Color(0x8C000000)
                            )
                        )
                    )
            ) {
                // Padding is applied inside fillMaxSize, so the text area shrinks within the
                // overlay. The 12 top and 10 bottom padding leave little height, and longer titles
                // are cut at two lines with an ellipsis.
                VocText(
                    text = model.title.toString(),
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = intDpToDimen(9),
                            top = intDpToDimen(12),
                            end = intDpToDimen(13),
                            bottom = intDpToDimen(10)
                        )
                        .align(Alignment.BottomEnd),
                    color = Color.White,
                    fontSize = sp(12),
                    lineHeight = sp(19),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }

        }
        // It is drawn last in the Box, so it sits above both the picture and the cover. With no
        // alignment set, it lands at the top-left, inset by 9.
        PlayIconOverlay(modifier = Modifier.padding(intDpToDimen(9)))
    }

}

@Composable
private fun PlayIconOverlay(modifier: Modifier = Modifier) {
    // RoundedCornerShape(50) means 50 percent corners, which turns the 20x20 background into a
    // circle behind the arrow.
    Box(
        modifier = modifier
            .size(intDpToDimen(20))
            .background(color = Color(0x18000000), shape = RoundedCornerShape(50))
    ) {
        VocAsyncImage(
            data = R.mipmap.ic_time_arrow,
            modifier = Modifier
                .size(
                    width = intDpToDimen(9),
                    height = intDpToDimen(10)
                )
                .align(Alignment.Center),
            scale = ContentScale.Fit
        )
    }
}

@Composable
private fun JingXuanScaleItem(
    model: JingXuanViewModel.JingXuanItemViewModel,
    scaleType: JingXuanScaleType,
    context: Context
) {
    Column(
        modifier = Modifier
            .width(intDpToDimen(124))
            .clickable {
                model.router?.let { IntentUtil.route(context, it) }
            }
    ) {
        // SCALE_9_16 asks for a 124x220 box, and 124/220 ≈ 0.56 is close to 9/16 = 0.5625. Any
        // other non-null type asks for the 130x173 size used by the normal card.
        Box(
            modifier = if (scaleType == JingXuanScaleType.SCALE_9_16) {
                Modifier
                    .size(
                        width = intDpToDimen(124),
                        height = intDpToDimen(220)
                    )
            } else {
                Modifier.size(
                    width = intDpToDimen(130),
                    height = intDpToDimen(173)
                )
            }
        ) {
            // FillBounds stretches the picture to the box and ignores its aspect ratio, unlike the
            // Fit scaling in JingXuanNormalItem.
            VocAsyncImage(
                data = model.pictureUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                scale = ContentScale.FillBounds
            )
            PlayIconOverlay(modifier = Modifier.padding(intDpToDimen(9)))
        }
        // minLines = 2 reserves two lines even for a one-line title, so every card in the row
        // keeps the same height.
        VocText(
            text = model.title.toString(),
            fontSize = sp(14),
            color = hexColor("#131516"),
            modifier = Modifier
                .padding(top = intDpToDimen(9))
                .fillMaxWidth(),
            lineHeight = sp(19),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2
        )
    }
}
