/*
 * Draws a drag handle as a full-width spacer with a rounded bar painted at its center. The spacer
 * sets how much space the handle takes up. The bar is only drawn, so its size never changes the
 * layout.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CoreBottomSheetDragHandle(
    modifier: Modifier = Modifier,
    color: Color = Color.Black.copy(.3f),
    spacerHeight: Dp = 24.dp,
    handleWidth: Dp = 32.dp,
    handleHeight: Dp = 4.dp
) {
    Spacer(
        modifier
            .drawBehind {
                val handleWidthPx = handleWidth.toPx()
                val handleHeightPx = handleHeight.toPx()
                drawRoundRect(
                    color = color,
                    topLeft = Offset(size.width / 2 - handleWidthPx / 2, size.height / 2 - handleHeightPx / 2),
                    size = Size(handleWidthPx, handleHeightPx),
                    cornerRadius = CornerRadius(handleHeightPx / 2)
                )
            }
            .fillMaxWidth()
            .height(spacerHeight)
    )
}
