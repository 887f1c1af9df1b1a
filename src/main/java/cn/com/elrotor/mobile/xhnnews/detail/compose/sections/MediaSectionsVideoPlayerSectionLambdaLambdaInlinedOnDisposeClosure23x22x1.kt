/*
 * Undoes a lifecycle subscription when a Compose disposable effect ends: it detaches the stored
 * observer from the owner's lifecycle first, then resets the shared state to null.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class MediaSectionsVideoPlayerSectionLambdaLambdaInlinedOnDisposeClosure23x22x1(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val state: MutableState<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        state.value = null
    }
}
