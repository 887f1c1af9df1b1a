/*
 * Renders one card for a recommended account inside a lazy list. invoke looks up the model by
 * index and hands it to Content. Content builds a fixed-size white column with a shadow. The
 * column holds a circular avatar, a one-line name, a description of up to two lines, and a tinted
 * row with a text label and an arrow. The click handlers for the whole card and for the label are
 * each remembered per model, so recomposing with the same model reuses the same handler objects.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.shadow2
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R

/**
 * Reads models only by index, so the list must hold at least as many entries as the lazy list's
 * item count.
 */
class XinHuNanHaoRecommendComposableJingXuanVerticalComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x12x11x10x4(private val models: List<XinHuNanHaoRecommendItemViewModel>) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside models throws IndexOutOfBoundsException.
        Content(model = models[index])
    }

    @Composable
    private fun Content(model: XinHuNanHaoRecommendItemViewModel) {
        // Modifier chains are immutable, so every chain that starts from this empty Modifier is
        // independent of the others.
        val maxModifier = Modifier
        // Modifier order matters here. The shadow sits outside the fixed 98 by 143 size. clickable
        // comes before background and the 13 top and bottom padding, so the whole card, padding
        // included, responds to taps.
        Column(
            modifier =
            maxModifier
                .shadow2(
                    color = Color(0x19375B76),
                    top = intDpToDimen(0),
                    start = intDpToDimen(0),
                    end = intDpToDimen(7),
                    bottom = intDpToDimen(1)
                )
                .width(intDpToDimen(98))
                .height(intDpToDimen(143))
                .padding()
                .clickable(onClick = remember(model) {
                    // Keyed on model, this handler is rebuilt only when a different model is shown
                    // in this slot.
                    XinHuNanHaoRecommendComposableJingXuanVerticalComposableClosure1x1x2x1x1x1x1(model)
                })
                .background(Color.White)
                .padding(
                    top = intDpToDimen(13),
                    bottom = intDpToDimen(13)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This value is the avatar's width and height before the circle clip, so the circle's
            // diameter is 38 units.
            val clipRadius = intDpToDimen(38)
            // A null avatar is passed on as an empty string.
            VocAsyncImage(
                data = model.avatar ?: "",
                scale = ContentScale.Crop,
                placeholderRes = R.mipmap.xhnh_head_placeholder,
                modifier = maxModifier
                    .size(clipRadius)
                    .clip(CircleShape)
            )
            // A long name is cut to one line ending in an ellipsis, and a null name shows as
            // empty.
            VocText(
                text = model.account_name ?: "",
                modifier = Modifier.padding(top = intDpToDimen(9), start = intDpToDimen(6), end = intDpToDimen(6)),
                color = Color.Black,
                maxLines = 1,
                fontSize = sp(12),
                overflow = TextOverflow.Ellipsis
            )
            // weight(1F) gives the description the height left over inside the fixed card, which
            // pushes the label row to the bottom. Longer text is cut at two centered lines.
            VocText(
                text = model.describe ?: "",
                modifier = Modifier
                    .padding(top = intDpToDimen(4), start = intDpToDimen(6), end = intDpToDimen(6))
                    .weight(1F),
                color = Color(0xFF92959A),
                maxLines = 2,
                textAlign = TextAlign.Center,
                fontSize = sp(9),
                overflow = TextOverflow.Ellipsis
            )
            // The first padding lies outside the tinted background and acts as a gap. The second
            // padding lies inside the background around the label and arrow.
            Row(
                modifier = maxModifier
                    .padding(top = intDpToDimen(4))
                    .background(Color(0xFFFCF1E6))
                    .padding(
                        start = intDpToDimen(8),
                        top = intDpToDimen(3),
                        bottom = intDpToDimen(3),
                        end = intDpToDimen(7)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only this text takes the label tap, and the arrow beside it is not clickable.
                VocText(
                    text = "关注",
                    modifier = maxModifier.padding(end = intDpToDimen(3)).clickable(onClick = remember(model) {
                        // Remembered per model, like the card's own click handler.
                        XinHuNanHaoRecommendComposableJingXuanVerticalComposableClosure1x1x2x1x1x2x1x1x1(model)
                    }),
                    color = Color(0xFFC6824E),
                    fontSize = sp(10),
                )
                // The arrow is decorative with a null contentDescription, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.mipmap.ic_xhnh_right_arrow),
                    modifier = Modifier.width(intDpToDimen(4)).height(intDpToDimen(7)),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
