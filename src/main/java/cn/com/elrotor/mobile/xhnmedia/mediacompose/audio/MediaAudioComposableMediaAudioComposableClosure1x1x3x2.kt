/*
 * Wraps a MediaAudioComposeModel as a composable (Composer, Int) lambda object, so calling it
 * draws MediaAudioContentComposable for that model.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model.MediaAudioComposeModel

internal class MediaAudioComposableMediaAudioComposableClosure1x1x3x2(
    private val model: MediaAudioComposeModel,
) : @Composable() (Composer, Int) -> Unit {
    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    fun renderContent(
        composer: Composer,
        i: Int,
    ) {
        MediaAudioContentComposable(model, composer, 0)
    }

    /**
     * Runs when the object is called as a function; it only delegates, so rendering changes belong
     * in renderContent.
     */
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderContent(p1, p2)
    }
}
