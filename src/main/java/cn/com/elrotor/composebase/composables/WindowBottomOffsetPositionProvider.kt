/*
 * Places a popup at the window's bottom-right corner, shifted down by the value from
 * getStatusBarHeight() and lifted by selectedTabIndex.intValue pixels when applyOffset is true.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.selectedTabIndex

class WindowBottomOffsetPositionProvider(
    val applyOffset: Boolean = false,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val anchorBottomOffset = if(applyOffset) selectedTabIndex.intValue else 0
        val x = windowSize.width - popupContentSize.width
        // For example, status bar 60, window height 2000, popup height 400 and no offset give y =
        // 1660.
        val y = getStatusBarHeight() + (windowSize.height - popupContentSize.height) - anchorBottomOffset
        return IntOffset(x = x, y = y)
    }
}
