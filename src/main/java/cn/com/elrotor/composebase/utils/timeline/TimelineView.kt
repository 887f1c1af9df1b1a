/*
 * Draws one timeline node in a Canvas as tall as its parent allows. First come the line pieces
 * chosen by nodeType, then, unless the node is a spacer, the circle on top. The drawing itself is
 * done by the imported SingleNodeDrawings functions; this file only picks which ones to call and
 * with what radius.
 */
package cn.com.elrotor.composebase.utils.timeline

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.utils.timeline.SingleNodeDrawings.drawBottomLine
import cn.com.elrotor.composebase.utils.timeline.SingleNodeDrawings.drawNodeCircle
import cn.com.elrotor.composebase.utils.timeline.SingleNodeDrawings.drawSpacerLine
import cn.com.elrotor.composebase.utils.timeline.SingleNodeDrawings.drawTopLine

/**
 * 时间轴：one node of a vertical timeline, drawn across the full height of [modifier]. A FIRST
 * node has a line below its circle, a LAST node a line above, a MIDDLE node both, and a SPACER
 * only the line.
 */
object TimelineView {

    /**
     * SPACER is the only type drawn without a circle.
     */
    enum class NodeType { FIRST, MIDDLE, LAST, SPACER }

    /**
     * Passed through unchanged to drawNodeCircle, which decides how each style looks.
     */
    enum class CircleType { SOLID, CENTER_SOLID_BORDER_ALPHA }

    /**
     * @param nodeSize circle diameter (px)
     * @param lineSize line width (px)
     * @param playLoop the circle pulses for as long as it is shown
     */
    @Composable
    fun SingleNode(
        color: Color,
        nodeType: NodeType,
        nodeSize: Float = 20f,
        lineSize: Float = 3f,
        isDashed: Boolean = false,
        circleType: CircleType = CircleType.CENTER_SOLID_BORDER_ALPHA,
        playLoop: Boolean = false,
        modifier: Modifier = Modifier
    ) {
        // With playLoop, the radius factor swings 0.6 → 1 → 0.6 every 1.6 s, 800 ms each way.
        // Reading .value here recomposes the node on every frame of the animation.
        val scale = if (playLoop) {
            // The transition is remembered only on this branch, so switching playLoop off and on
            // again starts the pulse afresh.
            rememberInfiniteTransition(label = "timelineNode").animateFloat(
                initialValue = 0.6f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
                label = "timelineNodeScale"
            ).value
        } else {
            // Without playLoop the circle keeps its full nodeSize diameter.
            1f
        }
        // fillMaxHeight lets the lines reach the top and bottom edges; the width comes from
        // modifier.
        Canvas(modifier = modifier.fillMaxHeight()) {
            // The line functions get this unscaled radius; only the circle below is scaled by the
            // pulse.
            val radius = nodeSize / 2
            when (nodeType) {
                NodeType.SPACER -> drawSpacerLine(isDashed, color, lineSize)
                NodeType.FIRST -> drawBottomLine(isDashed, color, lineSize, radius)
                NodeType.LAST -> drawTopLine(isDashed, color, lineSize, radius)
                // MIDDLE draws both halves, so it connects to whatever is drawn above and below
                // it.
                NodeType.MIDDLE -> {
                    drawTopLine(isDashed, color, lineSize, radius)
                    drawBottomLine(isDashed, color, lineSize, radius)
                }
            }
            // The circle is drawn after the lines, so it covers the point where they meet it.
            if (nodeType != NodeType.SPACER) {
                // E.g. nodeSize 20 with scale 0.6 draws a radius of 6 px.
                drawNodeCircle(circleType, color, radius * scale)
            }
        }
    }
}
