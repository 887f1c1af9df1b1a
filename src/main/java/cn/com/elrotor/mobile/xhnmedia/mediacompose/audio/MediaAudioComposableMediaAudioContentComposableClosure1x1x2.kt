/*
 * Supplies the body of a lazy-list item that draws Hour24Composable from the model's 24-hour audio
 * state; invoke forwards the lambda call to renderAudio24HItem.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model.MediaAudioComposeModel

internal class MediaAudioComposableMediaAudioContentComposableClosure1x1x2(
    private val model: MediaAudioComposeModel,
) : @Composable() (LazyItemScope, Composer, Int) -> Unit {
    /**
     * audio24HState.value is read with !!, so this item throws if it is composed while that state
     * is null.
     */
    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    fun renderAudio24HItem(
        item: LazyItemScope,
        composer: Composer,
        i: Int,
    ) {
        (Hour24Composable(model.audio24HState.value!!, composer, 0))
    }

    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        renderAudio24HItem(p1, p2, p3)
    }
}
