/*
 * Clears a shared Compose state holder to null when its disposable effect leaves composition, so
 * later readers of that state see no value.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class MediaSectionsVideoPlayerSectionInvokeLambdaLambdaLambdaInlinedOnDisposeClosure7x20x2x1x1(
    private val state: MutableState<Any?>
) : DisposableEffectResult {
    override fun dispose() {
        state.value = null
    }
}
