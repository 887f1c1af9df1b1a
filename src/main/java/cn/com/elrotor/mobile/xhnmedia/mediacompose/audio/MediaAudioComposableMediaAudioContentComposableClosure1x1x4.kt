/*
 * Supplies the body of a lazy-list item that draws AudioChannelComposable for the model's
 * channels; invoke forwards the lambda call to renderExtraItem.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model.MediaAudioComposeModel

internal class MediaAudioComposableMediaAudioContentComposableClosure1x1x4(
    private val model: MediaAudioComposeModel,
) : @Composable() (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    fun renderExtraItem(
        item: LazyItemScope,
        composer: Composer,
        i: Int,
    ) {
        // channels is passed as it is, with no .value read or !! assertion as in the other item
        // closures.
        AudioChannelComposable(model.channels, composer, 0)
    }

    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        renderExtraItem(p1, p2, p3)
    }
}
