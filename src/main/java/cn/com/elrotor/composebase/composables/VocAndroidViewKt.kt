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
    // Timestamps around creation and update are taken but never read; the wrapper otherwise
    // forwards straight to AndroidView.
    val createTime = System.currentTimeMillis()
    val createTimeNanos = System.nanoTime()
    AndroidView(factory = {  context ->
        val result = factory(context)
        val endTime = System.currentTimeMillis()
        val endTimeNanos = System.nanoTime()
        result
    },modifier = modifier,update = {
        val endTime = System.currentTimeMillis()
        val endTimeNanos = System.nanoTime()
        update(it)
    })
    val endTime = System.currentTimeMillis()
    val endTimeNanos = System.nanoTime()
}
