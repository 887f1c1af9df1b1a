/*
 * Draws one card in a lazy list of short videos: a fixed box with the cover picture, an optional
 * title overlay, and a duration badge. The class holds the witness list and the view model, and
 * `invoke` runs once for each item index. Children of the `Box` are drawn in order, so each later
 * child sits on top of the earlier ones. The click handler is built from the witness and the
 * model.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.jingxuan.videoTimeFromValues

class DuanShiPinComposableDuanShiPinComposableLambdaLambdaLambdaInlinedItemsDefaultClosure10x9x8x4(
    val witnesses: List<Witness>,
    val model: DuanShiPinViewModel
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be inside the bounds of `witnesses`; an index out of range throws
        // `IndexOutOfBoundsException`.
        val witness = witnesses[index]
        Box(
            modifier = Modifier
                .height(220.intDpToDimen())
                .width(124.intDpToDimen())
                .clickable(onClick = remember(witness, model) {
                    // Because `remember` is keyed on `witness` and `model`, the same handler
                    // object is kept across recompositions until either key changes.
                    DuanShiPinComposableDuanShiPinComposableClosure1x2x1x1x1x1(witness, model)
                })
        ) {
            // The cover is drawn first, so it lies under the overlay and the badge. `FillWidth`
            // scales the image to the 124 dp width of the box.
            VocAsyncImage(
                data = witness.picture, contentDescription = null, modifier = Modifier.fillMaxSize(),
                scale = ContentScale.FillWidth,
                size = PICTURE_SIZE.MIDDLE
            )
            // Comparing against the literal keeps a null `show_video_title` from failing, since
            // the check just returns false. Any value other than "1" hides the overlay.
            if ("1" == witness.show_video_title) {
                // Title overlay with its background image at the bottom of the cover
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(95.intDpToDimen())
                        .align(Alignment.BottomCenter)
                ) {
                    // The background image is drawn before the text so that the title stays
                    // readable on top of it.
                    AsyncImage(
                        model = R.mipmap.ic_dsp_title_bg,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    // The 27 dp bottom padding lifts the title above the height of the 15 dp
                    // duration badge at the bottom edge.
                    VocText(
                        witness.title.toString(), Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 9.intDpToDimen(), end = 9.intDpToDimen(), bottom = 27.intDpToDimen()),
                        Color.White,
                        fontSize = sp(13),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The badge is placed last, so it draws over both the cover and the title overlay in
            // the bottom-end corner.
            videoTimeFromValues(
                duration = witness.duration, modifier = Modifier
                    .height(15.intDpToDimen())
                    .background(color = Color(0xFFAEAEAE))
                    .padding(horizontal = 5.intDpToDimen())
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
