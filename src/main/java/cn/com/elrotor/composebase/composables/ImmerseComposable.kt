/*
 * Wraps page content in a full-size Box and prepares the window for it; the two paddings are
 * switched independently by their flags.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.splashactivity.applyImmersiveWindow

/**
 * Edge-to-edge page frame: the window's system bars get [statusBarColor] (transparent by default)
 * and dark icons when [lightStatusBar] is set; the content is laid out below the status bar when
 * [statusBarPadding] is set (otherwise it draws behind it) and above the navigation bar when
 * [navigationBarPadding] is set.
 */
@Composable
fun ImmerseComposable(
    statusBarPadding: Boolean = true,
    lightStatusBar: Boolean = true,
    statusBarColor: Int = android.graphics.Color.TRANSPARENT,
    navigationBarPadding: Boolean = false,
    content: @Composable () -> Unit
) {
    // When no activity is found, the window step is skipped and only the padding applies.
    val activity = LocalContext.current.findActivity()
    // SideEffect runs after every successful composition, so the window is set again with the
    // current arguments whenever this recomposes.
    SideEffect {
        activity?.applyImmersiveWindow(statusBarColor, lightStatusBar)
    }
    // fillMaxSize comes first so the Box takes the whole screen, and the paddings then inset the
    // content inside it.
    var modifier = Modifier.fillMaxSize()
    if (statusBarPadding) {
        modifier = modifier.statusBarsPadding()
    }
    if (navigationBarPadding) {
        modifier = modifier.navigationBarsPadding()
    }
    Box(modifier = modifier) {
        content()
    }
}
