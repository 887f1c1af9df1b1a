/*
 * Draws a sheet's shaped background and, when useInsets is set, fits it around the navigation bar
 * insets.
 */
package cn.com.elrotor.composebase.composables.vocbottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

fun Modifier.sheetBackgroundWithInsets(
    navigationBarInsets: WindowInsets,
    color: Color,
    backgroundShape: Shape,
    useInsets: Boolean
): Modifier = if (!useInsets) {
    // With insets off, only the shaped background is drawn.
    this.background(
        color,
        backgroundShape
    )
} else {
    // The outer padding keeps the shape clear of the side bars and consumes the horizontal insets.
    // The inner padding then adds only the remaining sides, so the color fills the area under a
    // bottom bar while the content sits above it.
    this.windowInsetsPadding(navigationBarInsets.only(WindowInsetsSides.Horizontal))
        .background(color, backgroundShape)
        .windowInsetsPadding(navigationBarInsets)
}
