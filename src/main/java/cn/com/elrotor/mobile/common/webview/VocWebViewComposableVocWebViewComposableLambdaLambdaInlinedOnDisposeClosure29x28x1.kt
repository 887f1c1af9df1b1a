/*
 * Unregisters the lifecycle observer when its DisposableEffect leaves composition or restarts, so
 * the observer does not outlive the composable.
 */
package cn.com.elrotor.mobile.common.webview

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VocWebViewComposableVocWebViewComposableLambdaLambdaInlinedOnDisposeClosure29x28x1(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleEventObserver: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
    }
}
