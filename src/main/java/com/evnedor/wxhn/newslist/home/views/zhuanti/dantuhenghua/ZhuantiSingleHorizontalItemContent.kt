/*
 * Renders one card of a horizontally scrolling topic strip. It shows a two-line title, a cropped
 * thumbnail with a duration badge, and a footer with the category name and an optional relative
 * publish time. The class holds the item list and the context. The list scope calls renderItem
 * with an index, which looks up one entry and lays it out as a fixed-width column, and tapping the
 * card passes that entry and the context to openDetail.
 */
package com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import com.evnedor.wxhn.newslist.home.views.jingxuan.videoTimeForModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel

class ZhuantiSingleHorizontalItemContent(
    val items: List<ZhuantiTextViewModel>,
    val context: Context,
    val scrollViewModel: ZhuantiSinglePictureHorizontalScrollViewModel,
) {

    @Composable
    fun LazyItemScope.renderItem(i: Int) {
        // The index must be below items.size or the lookup throws. The entry is captured by the
        // click lambda, so each card opens its own item.
        val it = items[i]
        // clickable comes before background and padding, so the whole 276-wide card, padding
        // included, is tappable. The background fills the padded area too, while padding insets
        // only the content.
        Column(
            modifier = Modifier
                .width(width = intDpToDimen(276))
                .clickable {
                    openDetail(context, it)
                }
                .background(color = Color(0xCCF7F8FB))
                .padding(
                    horizontal = intDpToDimen(11),
                    vertical = intDpToDimen(9)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the title all the row width left over. The 36 height cap
                // matches two lines at an 18 line height (2 × 18), so maxLines and heightIn agree
                // at default font scale.
                VocText(
                    text = it.title.toString(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            end = intDpToDimen(9)
                        )
                        .heightIn(max = intDpToDimen(36)),
                    color = Color(0xFF131516),
                    textSize = sp(14),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = sp(18)
                )

            }
            // The thumbnail is fixed at 95×63, and the image fills it with Crop, so pictures of
            // other shapes are trimmed rather than letterboxed.
            Box(
                modifier = Modifier
                    .width(intDpToDimen(95))
                    .height(intDpToDimen(63)),
                contentAlignment = Alignment.TopStart
            ) {
                // It is drawn first so the badge below paints on top of it.
                vocAsyncImage(
                    imgUrl = it.picture_url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    crossfade = true
                )
                // Duration badge in the image's bottom-right corner
                videoTimeForModel(
                    modifier = Modifier
                        .padding(intDpToDimen(4))
                        .background(Color.Black.copy(alpha = 0.2f))
                        .padding(
                            horizontal = intDpToDimen(5),
                            vertical = intDpToDimen(3)
                        )
                        .align(Alignment.BottomEnd),
                    viewModel = it.viewModel
                )
            }
            // The footer sits 6 below the thumbnail.
            Row(
                modifier = Modifier.padding(top = intDpToDimen(6)),
                verticalAlignment = Alignment.Top
            ) {
                VocText(
                    text = it.class_name,
                    color = Color(0xFF9EA4A9),
                    textSize = sp(10)
                )

                // The inner it shadows the item and is the formatted time string. A null result
                // skips the label.
                DateUtil.getTimeAgoLimit24Hours(it.publish_time)?.let {
                    // An empty string is skipped too, so no stray 5-wide gap appears after the
                    // category name.
                    if (it.isNotEmpty()) {
                        VocText(
                            text = it,
                            modifier = Modifier.padding(
                                start = intDpToDimen(5)
                            ),
                            color = Color(0xFF9EA4A9),
                            textSize = sp(10)
                        )
                    }
                }
            }
        }
    }
}
