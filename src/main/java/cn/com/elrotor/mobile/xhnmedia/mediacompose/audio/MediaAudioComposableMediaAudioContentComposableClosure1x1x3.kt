/*
 * Supplies the body of a lazy-list item that draws NewsPaperComposable from the model's newspaper
 * state; invoke forwards the lambda call to renderNewsPaperItem.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.model.MediaAudioComposeModel

internal class MediaAudioComposableMediaAudioContentComposableClosure1x1x3(
    private val model: MediaAudioComposeModel,
) : @Composable() (LazyItemScope, Composer, Int) -> Unit {
    @Composable
    @ComposableTarget("androidx.compose.ui.UiComposable")
    fun renderNewsPaperItem(
        item: LazyItemScope,
        composer: Composer,
        i: Int,
    ) {
        // newsPaperState.value is read with !!, so composing this item before that state holds a
        // value throws.
        NewsPaperComposable(model.newsPaperState.value!!, composer, 0)
    }

    override fun invoke(
        p1: LazyItemScope,
        p2: Composer,
        p3: Int,
    ) {
        renderNewsPaperItem(p1, p2, p3)
    }
}
