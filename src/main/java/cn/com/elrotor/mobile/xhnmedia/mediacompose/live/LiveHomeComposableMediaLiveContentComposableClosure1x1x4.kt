/*
 * Lazy grid item content that shows LiveLivingComposable for the held view model's liveModel; the
 * model is captured at construction, and liveModel is read each time the item renders.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import cn.com.elrotor.mobile.xhnmedia.mediacompose.live.model.LiveHomeComposeViewModel

internal class LiveHomeComposableMediaLiveContentComposableClosure1x1x4(
    private val model: LiveHomeComposeViewModel,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        p1: LazyGridItemScope,
        p2: Composer,
        p3: Int,
    ) {
        // With p3 = 0x30 the 0x11 mask leaves 0x10 = 16, so y() decides between h0() and
        // rendering; p3 = 0x31 masks to 0x11 and renders directly.
        if ((p3 and 0x11) == 16 && p2.y()) {
            p2.h0()
        } else {
            if (ComposerKt.c0()) {
                ComposerKt.p0(14827005, p3, -1, "cn.com.elrotor.mobile.xhnmedia.mediacompose.live.MediaLiveContentComposable.<anonymous>.<anonymous>.<anonymous> (LiveHomeComposable.kt:104)")
            }
            LiveLivingComposable(model.liveModel, p2, 0)
            if (ComposerKt.c0()) {
                ComposerKt.o0()
            }
        }
    }
}
