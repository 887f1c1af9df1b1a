/*
 * Shows content full screen over a half-transparent black scrim, tints the activity's status and
 * navigation bars to match, and sets both bars back to white on close. Visibility is a remembered
 * state that starts true. A dismiss request or a tap on the scrim hides the dialog and calls
 * dismiss, while the close lambda handed to content only hides it. Once hidden, this instance
 * stays hidden.
 */
package cn.com.elrotor.composebase.composables

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun VocComposeDialog(
    dismiss: () -> Unit,
    content: @Composable (() -> Unit) -> Unit
) {
    val isShowDialog = remember { mutableStateOf(true) }
    // The hard cast requires an Activity context, because the window's bar colors are edited
    // directly.
    val activity = LocalContext.current as Activity

    // The state flips first, so the Dialog leaves composition on the next recomposition; the bars
    // then return to white and the caller is notified last.
    fun dismissDialog() {
        isShowDialog.value = false
        activity.window.apply {
            statusBarColor = Color.White.toArgb()
            navigationBarColor = Color.White.toArgb()
        }

        dismiss()
    }

    // Closes the dialog without invoking the dismiss callback
    fun hideDialog() {
        isShowDialog.value = false
        activity.window.apply {
            statusBarColor = Color.White.toArgb()
            navigationBarColor = Color.White.toArgb()
        }
    }

    if (isShowDialog.value) {
        Dialog(
            onDismissRequest = {
                dismissDialog()
            },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            )
        ) {
            // This runs on each recomposition of the dialog content, so the dark bars are applied
            // again every time.
            activity.window.apply {

                statusBarColor = Color.Black.copy(alpha = 0.5f).toArgb()
                navigationBarColor = Color.Black.copy(alpha = 0.5f).toArgb()

            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable {
                        // A tap that reaches this full-size box closes the dialog and also calls
                        // dismiss.
                        dismissDialog()
                    }
                , contentAlignment = Alignment.Center) {
                // Content receives hideDialog as its close action, so closing from inside skips
                // the dismiss callback.
                content {
                    hideDialog()
                }
            }
        }
    }
}
