/*
 * Renders one "morning" section as a Compose column: a header row with an image from the view
 * model's summary and an optional "more" link, then a horizontal strip of picture tiles, then a
 * thin divider. Clicks leave the composable through two routes. The header link passes the model's
 * url to SchemeUtil, and each tile passes its own url to SPIInstance.umeng.handleUrl.
 */
package com.evnedor.wxhn.newslist.home.views.morning

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R

@Composable
fun MorningComposable(
    item: MorningViewModel,
) {
    // The context is read here, during composition, because the click lambda below runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Remembered so the strip keeps its horizontal scroll position across recompositions of this
    // section.
    val lazyListState = rememberLazyListState()
    Column(
        modifier = Modifier
            .padding(
                top = dimenDp(17)
            )
            .fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimenDp(10),
                    start = dimenDp(13),
                    end = dimenDp(13)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a fixed 22dp height and FillHeight scaling, the image's width follows its
            // aspect ratio.
            VocAsyncImage(
                data = item.summary,
                modifier = Modifier
                    .height(dimenDp(22)),
                scale = ContentScale.FillHeight
            )
            // The weighted spacer takes all free width, which pushes the link to the row's end.
            // When type is not "1", the row holds only the image at the start.
            Spacer(modifier = Modifier.weight(1f))
            // "More" link, only shown for type "1"
            if (item.type == "1") {
                Row(
                    modifier = Modifier
                        .border(
                            width = 0.5.dp,
                            color = Color.White,
                        )
                        .padding(
                            start = dimenDp(5),
                            end = dimenDp(5),
                            top = dimenDp(2),
                            bottom = dimenDp(2)
                        )
                        .noAnimateClick {
                            // A null url makes the link do nothing. A non-null url is parsed and
                            // handed to SchemeUtil with the context captured above.
                            item.url?.let { SchemeUtil.handleScheme(context, Uri.parse(it)) }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    VocText(
                        text = "更多",
                        color = Color(0xFF333333),
                        fontSize = dimenSp(10),
                    )
                    // A 4x7dp arrow after a 3dp gap, drawn from a bundled mipmap resource.
                    AsyncImage(
                        model = R.mipmap.icon_live_arrow,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                start = dimenDp(3)
                            )
                            .width(
                                dimenDp(4)
                            )
                            .height(
                                dimenDp(7)
                            ),
                    )
                }

            }
        }
        // This if has no braces, so it guards only the LazyRow. With an empty list the strip is
        // left out, while the header and divider still appear.
        if (item.items.isNotEmpty())
        LazyRow(
            modifier = Modifier.padding(horizontal = dimenDp(13)),
            horizontalArrangement = Arrangement.spacedBy(dimenDp(4)),
            state = lazyListState,
        ) {
            // Each tile is a fixed 96x171dp box, and Arrangement.spacedBy puts 4dp between
            // neighbours.
            items(item.items) {
                Box(modifier = Modifier
                    .height(dimenDp(171))
                    .width(dimenDp(96))
                    .clickable(onClick = {
                        if (!it.url.isNullOrEmpty()) {
                            // Tiles with a null or empty url ignore clicks. Others pass the
                            // application instance rather than the composition context.
                            SPIInstance.umeng.handleUrl(ComposeBaseApplication.instance, it.url)
                        }
                    })) {
                    // Crop scaling fills the whole tile and trims any overflow.
                    VocAsyncImage(
                        data = it.pic,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        scale = ContentScale.Crop,
                        isLocalResource = true,
                        size = PICTURE_SIZE.MIDDLE
                    )
                }
            }
        }
        // Thin divider line below the content
        Box (
            modifier =
                Modifier
                    .padding(start = dimenDp(13), end = dimenDp(13))
                    .padding(top = dimenDp(13))
                    .height(0.8.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFECECEC))
        )
    }
}
