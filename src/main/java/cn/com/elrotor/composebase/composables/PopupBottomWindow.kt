/*
 * Shows content in a popup over a full-screen box that dims what lies behind it, and reads the
 * system status bar height in pixels. The dim and the popup share one visibility flag, so clearing
 * it removes both in one recomposition before the caller's dismiss callback runs.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Popup
import cn.com.elrotor.composebase.ComposeBaseApplication

@Composable
fun PopupBottomWindow(
    dimBackground: Boolean = true,
    applyOffset: Boolean = false,
    dismiss: () -> Unit,
    dismissible: Boolean = true,
    content: @Composable () -> Unit
) {
    val isVisible = remember {  mutableStateOf(true) }
    // The dim is drawn only while the popup shows; with dimBackground false the box stays
    // transparent.
    val color = if (isVisible.value && dimBackground) {
        Color.Black.copy(alpha = 0.6f)
    } else {
        Color.Transparent
    }
    val modifier = Modifier
        .background(color)
        .fillMaxWidth()
        .fillMaxHeight()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        if (isVisible.value) {
            Popup(
                popupPositionProvider = WindowBottomOffsetPositionProvider(applyOffset),
                onDismissRequest = {
                    if (dismissible) {
                        // When dismissible is false, back presses and outside taps do nothing, so
                        // the caller must remove this composable itself.
                        isVisible.value = false
                        dismiss()
                    }
                },

            ) {
                content()
            }
        }
    }
}

fun getStatusBarHeight() =
    ComposeBaseApplication.instance!!.resources.getIdentifier("status_bar_height", "dimen", "android")
        .let {
            var result = 0
            // getIdentifier returns 0 when the resource is missing, so the height then falls back
            // to 0.
            if (it > 0) {
                result = ComposeBaseApplication.instance!!.resources.getDimensionPixelSize(it)
            }
            result
        }
