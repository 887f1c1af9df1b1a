/*
 * Generic wrapper that hosts a platform View built by factory inside Compose, lays it out with
 * modifier and applies update to it, where update defaults to NoOpUpdate.
 */
package cn.com.elrotor.composebase.composables

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.NoOpUpdate

@UiComposable
@Composable
fun <T : View> VocAndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = NoOpUpdate
) {
    // The wrapper forwards straight to AndroidView.
    AndroidView(factory = {  context ->
        factory(context)
    },modifier = modifier,update = {
        update(it)
    })
}
