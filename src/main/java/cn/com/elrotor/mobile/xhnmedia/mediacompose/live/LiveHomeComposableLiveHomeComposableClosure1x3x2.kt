/*
 * Holds a LiveHomeComposeViewModel and, as a (Composer, Int) content function, renders
 * MediaLiveContentComposable with that model and the same Composer, passing 0 as the last
 * argument.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import cn.com.elrotor.mobile.xhnmedia.mediacompose.live.model.LiveHomeComposeViewModel

internal class LiveHomeComposableLiveHomeComposableClosure1x3x2(
    private val model: LiveHomeComposeViewModel,
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // y() is asked only when the low two bits of p2 are 1 and 0 (p2 = 2 or 6); p2 = 3 or 0
        // goes straight to the else branch.
        if ((p2 and 3) == 2 && p1.y()) {
            p1.h0()
        } else {
            if (ComposerKt.c0()) {
                ComposerKt.p0(-2116186678, p2, -1, "cn.com.elrotor.mobile.xhnmedia.mediacompose.live.LiveHomeComposable.<anonymous>.<anonymous>.<anonymous> (LiveHomeComposable.kt:74)")
            }
            MediaLiveContentComposable(model, p1, 0)
            if (ComposerKt.c0()) {
                ComposerKt.o0()
            }
        }
    }
}
