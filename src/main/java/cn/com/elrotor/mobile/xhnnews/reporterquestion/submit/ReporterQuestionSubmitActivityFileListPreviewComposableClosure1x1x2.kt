/*
 * Grid item content that draws the activity's add-file tile and passes along whether the list
 * holds videos. The runtime calls invoke with an item scope and a changed bitmask. When (changed
 * and 0x11) equals 0x10 and composer.y() is true, invoke calls composer.h0() and returns without
 * drawing the tile.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

internal class ReporterQuestionSubmitActivityFileListPreviewComposableClosure1x1x2(
    private val activity: ReporterQuestionSubmitActivity,
    private val isVideo: Boolean
) :
    (LazyGridItemScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyGridItemScope, composer: Composer, changed: Int) {
        // Kotlin gives infix `and` higher precedence than `==`. So changed = 0x10 or 0x12 passes
        // this test, while 0x11 or 0 fails it and always goes on to draw the tile.
        if (changed and 0x11 == 0x10 && composer.y()) {
            composer.h0()
            return
        }
        if (ComposerKt.c0()) {
            ComposerKt.p0(
                986408595,
                changed,
                -1,
                "cn.com.elrotor.mobile.xhnnews.reporterquestion.submit.ReporterQuestionSubmitActivity.FileListPreviewComposable.<anonymous>.<anonymous>.<anonymous> (ReporterQuestionSubmitActivity.kt:361)"
            )
        }
        // The tile's look comes entirely from the activity's AddFileComposable, with the last
        // argument fixed at 0.
        activity.AddFileComposable(
            isVideo, composer, 0
        )
        if (ComposerKt.c0()) {
            ComposerKt.o0()
        }
    }

}
