/*
 * Draws custom shadows behind Compose content. shadowCustom uses composed to keep one Android
 * paint and one BlurMaskFilter, the filter built from blur converted to pixels through the local
 * density, and hands both to drawShadow inside drawBehind. drawShadow paints a rectangle or
 * rounded rectangle the size of the content, shifted by the offsets, so the content draws over it.
 * shadow2 instead fills a rectangle that reaches past each edge by a fixed amount, with no blur.
 * dpToPx and dpToPixels perform the same Dp-to-pixel conversion.
 */
package cn.com.elrotor.composebase.composables

import android.graphics.BlurMaskFilter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.dimen.intDpToDimen


/**
 * Multiplies by the density's scale, so 4.dp at density 2.0 gives 8f.
 */
fun dpToPx(dp:Dp,density: Density): Float = density.run {
    dp.toPx()
}
fun dpToPixels(dp:Dp,density: Density): Float = density.run {
    dp.toPx()
}

/**
 * 自定义阴影：在内容后方按偏移、模糊半径和圆角绘制阴影
 */
fun Modifier.shadowCustom(
    color:Color=Color.Black,
    offsetX:Dp=0.dp,
    offsetY:Dp=0.dp,
    blur:Dp=0.dp,
    radius:Dp=0.dp,
    ): Modifier=composed{
    // remember without keys keeps this paint across recompositions; drawShadow sets its color and
    // filter on every draw.
    val paint= androidx.compose.runtime.remember {
        AndroidPaint()
    }
    val density= LocalDensity.current
    val blurRadius=density.run { blur.toPx() }
    // Since remember has no keys, the filter keeps the blurRadius from the first composition, even
    // if blur or density changes later.
    val maskFilter= androidx.compose.runtime.remember {
        BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
    }
    drawBehind{
        drawShadow(
            paint,
            blur,
            maskFilter,
            color,
            offsetX,
            offsetY,
            radius,
            this@drawBehind
        )
    }
}


private fun drawShadow(
    paint: Paint,
    blur:Dp,
    filter: BlurMaskFilter,
    color:Color=Color.Black,
    offsetX:Dp=0.dp,
    offsetY:Dp=0.dp,
    radius:Dp=0.dp,
    drawScope: DrawScope,
    ) {
    val canvas=drawScope.drawContext.canvas
    val frameworkPaint=paint.asFrameworkPaint()
    // With zero blur the mask filter is not set, so a new paint draws a hard-edged shape.
    if (blur != 0.dp) {
        frameworkPaint.maskFilter=filter
    }
    frameworkPaint.color=color.toArgb()
    val pixelOffX=drawScope.run {
        offsetX.toPx()
    }
    val pixelOffY=drawScope.run {
        offsetY.toPx()
    }
    // The shadow is the content bounds moved by the offsets: content 100 by 40 px with offsets (0,
    // -4) gives left 0, top -4, right 100, bottom 36.
    val left=pixelOffX
    val top=pixelOffY
    val right=left+drawScope.size.width
    val bottom=top+drawScope.size.height

    // The same radius serves as both the x and y corner radius; zero or negative radius falls back
    // to a plain rectangle.
    if (radius > 0.dp) {
        val pixelRadius=drawScope.run {
            radius.toPx()
        }
        canvas.drawRoundRect(
            left,
            top,
            right,
            bottom,
            pixelRadius,
            pixelRadius,
            paint
        )
    } else {
        canvas.drawRect(
            left,
            top,
            right,
            bottom,
            paint
        )
    }


}

/**
 * shadowCustom comes before clip, so the shadow's drawBehind runs outside the rounded clip and is
 * not cut by it.
 */
@Composable
fun Preview(){

    Box(
    modifier = Modifier
    .fillMaxWidth()
    .height(30.dp)
    .background(Color.Transparent),
    ){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadowCustom(
                    color= Color(0x0D000000),
                    offsetX=0.dp,
                    offsetY=(-2).intDpToDimen(),
                    blur=2.intDpToDimen(),
                    radius=12.intDpToDimen()
                )
                .clip(
                    RoundedCornerShape(
                        topStart = 10.intDpToDimen(),
                        topEnd = 10.intDpToDimen()
                    )
                ),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.intDpToDimen())
                    .background(Color.Transparent),
                contentAlignment = Alignment.Center
            ) {

            }
        }
        // padding comes before size and shadowCustom, so the shadow follows the 20 dp square and
        // leaves out the 18 dp bottom padding.
        Box(
            modifier = Modifier
                .padding(bottom = (18).intDpToDimen())
                .size(20.intDpToDimen())
                .shadowCustom(
                    color= Color(0x0D000000),
                    offsetX=1.dp,
                    offsetY=1.intDpToDimen(),
                    blur=5.dp,
                    radius=1.dp
                ),

            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent)

            )
        }
    }


}

/**
 * 阴影：在内容后方画一块颜色，比内容向上、起始、末尾、下方各伸出 top / start / end / bottom。
 */
fun Modifier.shadow2(color: Color, top: Dp = 0.dp, start: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): Modifier =
    drawBehind {
        // The origin is (-start, -top) and the size grows by start+end and top+bottom: content 100
        // by 40 px with every side 4 px gives a 108 by 48 rectangle at (-4, -4).
        drawRect(
            color,
            androidx.compose.ui.geometry.Offset(-start.toPx(), -top.toPx()),
            androidx.compose.ui.geometry.Size(size.width + (start + end).toPx(), size.height + (top + bottom).toPx())
        )
    }
