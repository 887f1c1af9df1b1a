/*
 * Draws the parts of one timeline node onto the current DrawScope: a vertical line through the
 * horizontal center of the draw area, either full height or split into an upper and a lower part,
 * and a circle at the center. Every line function takes one of two branches. When dashed is true
 * it uses a 5px-on, 5px-off dash pattern. Otherwise it draws a solid line with the given
 * strokeWidth. The split lines stop offset short of the vertical center, less a 3px overlap,
 * leaving a gap around the circle's position.
 */
package cn.com.elrotor.composebase.utils.timeline

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

object SingleNodeDrawings {
    /**
     * 绘制单点的线
     */
    fun DrawScope.drawSpacerLine(dashed: Boolean, color: Color, strokeWidth: Float) {
        val newStartX = size.width / 2
        val startPoint = Offset(x = newStartX, y = 0F)
        val endPoint = Offset(x = newStartX, y = size.height)
        // The dashed branch passes no strokeWidth, so drawLine's default width applies and
        // strokeWidth is not used.
        if (dashed) {
            drawLine(
                color = color,
                start = startPoint,
                end = endPoint,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
            )
        } else {
            drawLine(
                color = color,
                start = startPoint,
                end = endPoint,
                strokeWidth = strokeWidth
            )
        }
    }


    /**
     * 绘制单点的线(绘制上部分)
     */
    fun DrawScope.drawTopLine(
        dashed: Boolean,
        color: Color,
        strokeWidth: Float,
        offset: Float
    ) {
        val newStartX = size.width / 2
        val startPoint = Offset(x = newStartX, y = 0F)
        // Ends above the center by offset minus 3; for example, height 100 and offset 10 give an
        // end y of 50 - 10 + 3 = 43.
        val endPoint = Offset(x = newStartX, y = size.height / 2 - offset + 3)
        if (dashed) {
            drawLine(
                color = color,
                start = startPoint,
                end = endPoint,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
            )
        } else {
            drawLine(
                color = color,
                start = startPoint,
                end = endPoint,
                strokeWidth = strokeWidth
            )
        }
    }


    /**
     * 绘制单点的线(绘制下部分)
     */
    fun DrawScope.drawBottomLine(
        dashed: Boolean,
        color: Color,
        strokeWidth: Float,
        offset: Float
    ) {
        val newStartX = size.width / 2
        // Mirrors drawTopLine below the center; with height 100 and offset 10 the line starts at y
        // = 50 + 10 - 3 = 57.
        val startPoint = Offset(x = newStartX, y = size.height / 2 + offset - 3)
        val endPoint = Offset(x = newStartX, y = size.height)
        if (dashed) {
            drawLine(
                color = color,
                start = startPoint,
                end = endPoint,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 5f), 0f)
            )
        } else {
            drawLine(
                color = color,
                start = startPoint,
                end = endPoint,
                strokeWidth = strokeWidth
            )
        }
    }


    /**
     * 绘制单点的点
     */
    fun DrawScope.drawNodeCircle(
        typeNode: TimelineView.CircleType,
        color: Color,
        radius: Float
    ) {
        val point = Offset(size.width / 2, size.height / 2)
        // Only SOLID and CENTER_SOLID_BORDER_ALPHA draw anything; any other CircleType leaves the
        // area blank.
        if (typeNode == TimelineView.CircleType.SOLID) {
            drawCircle(
                color = color,
                radius = radius + 2,
                center = point
            )
        } else if (typeNode == TimelineView.CircleType.CENTER_SOLID_BORDER_ALPHA) {
            // The 15% alpha halo is painted first and 5px larger, so the full-color core drawn
            // next covers its middle and only a ring stays visible.
            drawCircle(
                color = color.copy(alpha = 0.15f),
                radius = radius + 5,
                center = point
            )
            drawCircle(
                color = color,
                radius = radius,
                center = point
            )
        }
    }

}
