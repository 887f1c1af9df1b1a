/*
 * Disposal result for a lifecycle effect. On dispose, it removes the given observer from the
 * owner's lifecycle.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1LambdaInlinedOnDisposeClosure16x1(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
