/*
 * Supplies the body of a lazy-list item that draws MorningComposable from the model's AI broadcast
 * state; the object itself is the (LazyItemScope, Composer, Int) lambda, and invoke just forwards
 * to renderBroadcastItem.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model.MediaAudioComposeModel

internal class MediaAudioComposableMediaAudioContentComposableClosure1x1x1(
    private val model: MediaAudioComposeModel,
) : @Composable() (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    fun renderBroadcastItem(
        item: LazyItemScope,
        composer: Composer,
        i: Int,
    ) {
        // The !! throws if aiBroadcastState is null at composition; the last argument is
        // AiBroadcastViewModel.STABILITY, where the sibling item closures pass 0.
        MorningComposable(model.aiBroadcastState.value!!, composer, AiBroadcastViewModel.STABILITY)
    }

    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        renderBroadcastItem(p1, p2, p3)
    }
}
