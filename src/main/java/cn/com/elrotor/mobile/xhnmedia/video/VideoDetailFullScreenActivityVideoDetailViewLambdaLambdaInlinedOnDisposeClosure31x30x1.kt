/*
 * Cleanup result for a disposable effect: on dispose, it detaches the given observer from the
 * owner's lifecycle, so the observer gets no further lifecycle events.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VideoDetailFullScreenActivityVideoDetailViewLambdaLambdaInlinedOnDisposeClosure31x30x1(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
