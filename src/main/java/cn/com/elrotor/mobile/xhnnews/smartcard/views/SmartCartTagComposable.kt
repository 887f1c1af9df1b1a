/*
 * Draws a small title tag as a 17dp-high label with 10sp text, built from a TitleTag's name and
 * hex colours. A null tag gives an empty label, and missing colours give a transparent background
 * or text colour instead of failing.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.api.zimeitihao.TitleTag

@Composable
fun SmartCartTagComposable(
    modifier: Modifier,
    tag: TitleTag?
) {
    // 多个背景色时用渐变，一个时用纯色，没有时透明
    val colors = tag?.tagBackgroundColor?.map { hexColor(it) } ?: listOf()
    // The colours keep the order of tagBackgroundColor, and horizontalGradient spreads them evenly
    // from left to right across the label's width.
    val brush = when {
        colors.size > 1 -> Brush.horizontalGradient(colors)
        colors.size == 1 -> SolidColor(colors.first())
        else -> SolidColor(Color.Transparent)
    }
    // The background is applied before the padding, so the fill also covers the 4dp of horizontal
    // padding, and wrapContentSize centres the text within the fixed height.
    VocText(
        text = tag?.tagName ?: "",
        modifier = modifier
            .height(17.intDpToDimen())
            .background(brush, RoundedCornerShape(1.intDpToDimen()))
            .padding(horizontal = 4.intDpToDimen())
            .wrapContentSize(Alignment.Center),
        color = tag?.tagFontColor?.let { hexColor(it) } ?: Color.Transparent,
        fontSize = 10.sp
    )
}
