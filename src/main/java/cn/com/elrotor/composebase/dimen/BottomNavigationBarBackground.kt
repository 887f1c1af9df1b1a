/*
 * Draws a bar background whose top edge rises into a round bump at its horizontal centre, with a
 * blurred stroke along that edge acting as a shadow. The modifier hands the work to drawWithCache,
 * so drawTopShadow builds the paint and both paths in the cache pass and returns a draw block that
 * reuses them. That block calls drawShadowPath, which strokes the shadow line first and then fills
 * the union shape over it, covering the inner half of the blurred stroke. The shadow follows the
 * rectangle's top edge but switches to the circle's upper arc where that edge crosses the circle.
 */
package cn.com.elrotor.composebase.dimen

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/** 组合 Modifier 扩展函数 */
fun Modifier.backgroundWithTopShadow(
    blurRadius: Float,
    shapeParams: CombinedShapeParams,
    fillColor: Color,
    shadowColor: Color = Color.Black,
): Modifier {
    // drawWithCache reruns this builder only when the size or state read inside it changes, so the
    // paths are not rebuilt on every frame.
    return this.then(drawWithCache {
        drawTopShadow(shadowColor, blurRadius, shapeParams, fillColor)
    })
}

/** 自定义顶部曲线阴影，阴影在顶部，支持底部高出形状 */
fun CacheDrawScope.drawTopShadow(
    shadowColor: Color,
    blurRadius: Float,
    shapeParams: CombinedShapeParams,
    fillColor: Color
): DrawResult {
    // A native android Paint is needed because BlurMaskFilter attaches to it; the blur radius is
    // multiplied by density, so blurRadius 4 at density 2.5 gives a 10px blur.
    val shadowPaint = Paint().apply {
        isDither = true
        style = Paint.Style.STROKE
        strokeWidth = 1.5f // 设置阴影线宽
        // 阴影颜色，增加透明度
        color = shadowColor.copy(alpha = 0.4f).toArgb()
        // 设置模糊效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            maskFilter = BlurMaskFilter(density * blurRadius, BlurMaskFilter.Blur.NORMAL)
        }
    }
    val fillPath = Path()
    // Dp.value times density gives pixels, and the rectangle sits flush with the bottom of the
    // drawing area.
    val rectTop = size.height - (shapeParams.rectangleHeight.value * density)
    val circleRadius = (shapeParams.circleDiameter.value * density) / 2
    val circleCenterY =
        rectTop + circleRadius - (shapeParams.protrusionHeight.value * density)
    // 绘制顶部圆弧背景区域
    val rectPath = Path().apply {
        addRect(Rect(0f, rectTop, size.width, size.height))
    }
    val circlePath = Path().apply {
        addOval(Rect(
            left = size.width / 2 - circleRadius,
            top = circleCenterY - circleRadius,
            right = size.width / 2 + circleRadius,
            bottom = circleCenterY + circleRadius
        ))
    }
    // Joining the circle to the rectangle raises a round bump above the bar's top edge.
    // Example at density 2 with diameter 60dp and protrusion 10dp: r=60px, the centre is 40px
    // below rectTop, and the bump top is 20px above rectTop.
    fillPath.op(rectPath, circlePath, PathOperation.Union)
    // 考虑protrusionHeight，当阴影线达到凹陷位置时切换到圆弧阴影
    val shadowPath = Path()
    // These recompute the same values as the fill geometry, so the shadow line meets the bump
    // exactly.
    val rectTopForShadow = size.height - (shapeParams.rectangleHeight.value * density)
    // 计算圆弧参数（与形状绘制使用相同的计算方法）
    val circleRadiusForShadow = (shapeParams.circleDiameter.value * density) / 2
    val protrusionValue = shapeParams.protrusionHeight.value * density
    val circleCenterYForShadow =
        rectTopForShadow + circleRadiusForShadow - protrusionValue
    val centerX = size.width / 2
    val horizontalToRectTop = rectTopForShadow
    // This equals protrusion minus radius, so it is negative when the circle centre lies below the
    // top edge; with r=60px and protrusion 20px it is -40.
    val distanceFromCenter = horizontalToRectTop - circleCenterYForShadow
    val absDistanceFromCenter = abs(distanceFromCenter)
    // 从左边缘开始，先画水平线
    shadowPath.moveTo(0f, rectTopForShadow)
    // 检查水平线是否穿过圆弧区域，以及protrusionHeight是否足够大
    if (absDistanceFromCenter < circleRadiusForShadow && protrusionValue > 0) {
        // 计算水平线与圆弧的交点
        val dx = sqrt(
            circleRadiusForShadow.pow(2) - absDistanceFromCenter.pow(
                2
            )
        )
        val leftIntersectX = centerX - dx
        val rightIntersectX = centerX + dx
        // 画到左交点的水平线
        shadowPath.lineTo(leftIntersectX, rectTopForShadow)
        // 添加完整的圆弧阴影
        val startRadians =
            atan2(
                distanceFromCenter.toDouble(),
                (leftIntersectX - centerX).toDouble()
            ).toFloat()
        val endRadians =
            atan2(
                distanceFromCenter.toDouble(),
                (rightIntersectX - centerX).toDouble()
            ).toFloat()
        val startAngle = startRadians * (180f / Math.PI.toFloat())
        var sweepAngle = (endRadians - startRadians) * (180f / Math.PI.toFloat())
        // When the centre is above the edge the raw sweep is negative: protrusion 90px with r=60
        // gives start 150°, end 30°, so -120° becomes 240°, the long way round over the top. arcTo
        // is called with forceMoveTo false, so the arc joins the line drawn before it.
        if (sweepAngle <= 0) sweepAngle += 360f
        // 添加圆弧阴影到路径
        shadowPath.arcTo(
            Rect(
                left = centerX - circleRadiusForShadow,
                top = circleCenterYForShadow - circleRadiusForShadow,
                right = centerX + circleRadiusForShadow,
                bottom = circleCenterYForShadow + circleRadiusForShadow
            ),
            startAngle,
            sweepAngle,
            false
        )
        // 从右交点继续画水平线
        shadowPath.lineTo(size.width, rectTopForShadow)
    } else {
        // 如果没有凹陷或凹陷为0，阴影线是一条直线
        shadowPath.lineTo(size.width, rectTopForShadow)
    }
    // The returned block captures the paths and paint built above and reuses them on each draw.
    return onDrawWithContent {
        drawShadowPath(fillPath, fillColor, shadowPath, shadowPaint)
    }
}

/** 绘制阴影路径 */
fun ContentDrawScope.drawShadowPath(
    fillPath: Path,
    fillColor: Color,
    shadowPath: Path,
    shadowPaint: Paint
) {
    // 模糊阴影仅在 Android P 及以上绘制
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // The Compose drawPath cannot take an android Paint, so the stroke goes through the native
        // canvas; below P no blur is set and only the fill is drawn.
        drawContext.canvas.nativeCanvas.drawPath(shadowPath.asAndroidPath(), shadowPaint)
    }
    // 在阴影上方填充背景色
    drawPath(fillPath, color = fillColor)
}
