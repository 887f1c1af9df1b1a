/*
 * Shows content in a dialog that hides itself on dismissal, and passes content a close callback so
 * it can hide the dialog the same way a back press or outside tap does.
 */
package cn.com.elrotor.composebase.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog

@Composable
fun PopupCenterWindow(
    dismiss: () -> Unit,
    content: @Composable (() -> Unit) -> Unit
) {
    val isVisible = remember {  mutableStateOf(true) }
    if (isVisible.value) {
        Dialog(
            onDismissRequest = {
                isVisible.value = false
                dismiss()
            }
        ) {
            content()  {
                isVisible.value = false
                dismiss()
            }
        }
    }
}
