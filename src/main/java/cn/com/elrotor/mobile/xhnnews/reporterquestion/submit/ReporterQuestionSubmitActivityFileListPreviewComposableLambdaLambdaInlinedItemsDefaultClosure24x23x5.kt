/*
 * Draws one tile of the selected-file grid. The tile shows either a VideoPreview or an async image
 * for the string at the given index. A delete icon on each tile removes that string from
 * activity.selectedImages, and video tiles also get a play icon. The tile's own click handler is
 * the shared do-nothing object, so tapping outside the icons does nothing.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import android.content.Context

import androidx.compose.animation.g_2
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode

import cn.com.elrotor.composebase.composables.ComposeExtKt
import cn.com.elrotor.composebase.composables.VocAndroidViewKt
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.views.VocAsyncImageKt
import cn.com.elrotor.mobile.xhnnews.R

class ReporterQuestionSubmitActivityFileListPreviewComposableLambdaLambdaInlinedItemsDefaultClosure24x23x5(
    private val list: List<String>,
    private val isVideo: Boolean,
    private val activity: ReporterQuestionSubmitActivity
) :
    Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // When changed has neither bit of 6 set, this adds 4 or 2, chosen by
        // composer.s0(itemScope). Otherwise changed is kept unchanged.
        var dirty = if (changed and 6 == 0) {
            changed or (if (composer.s0(itemScope)) 4 else 2)
        } else {
            changed
        }
        // The same rule applies to the 0x30 bits: when neither is set, 32 or 16 is added, chosen
        // by composer.p(index).
        if (changed and 0x30 == 0) {
            dirty = dirty or (if (composer.p(index)) 32 else 16)
        }
        // Nothing changed: skip this item
        if (dirty and 0x93 == 146 && composer.y()) {
            // This branch is reached when dirty has 0x80, 0x10 and 0x02 set and 0x01 clear (146 is
            // 0x92). Example: changed = 0x80 with both checks false gives 0x80 or 2 or 16 = 0x92.
            composer.h0()
            return
        }
        if (ComposerKt.c0()) {
            ComposerKt.p0(
                699646206,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)"
            )
        }
        // The captured list is indexed directly, so an index outside it throws
        // IndexOutOfBoundsException. The grid's item count must therefore match list.size.
        val data = list[index]
        composer.t0(-1161266852)
        val companion = Modifier.Companion
        val clipped = ClipKt.a(
            SizeKt.i(
                SizeKt.B(
                    companion,
                    95.intDpToDimen()
                ), 95.intDpToDimen()
            ), RoundedCornerShapeKt.h(
                3.intDpToDimen()
            )
        )
        // The stored value is compared against Composer.Companion.b. Only on a match is the shared
        // do-nothing object passed to composer.K, so every tile ends up with that same instance.
        composer.t0(101092504)
        val empty = Composer.Companion.b
        var rememberedValue = composer.V()
        if (rememberedValue == empty) {
            rememberedValue = ReporterQuestionSubmitActivityFileListPreviewComposableClosure1x1x1x1x1
            composer.K(rememberedValue)
        }
        composer.m0()
        // The click action is the do-nothing object; the only working click on a tile is on the
        // delete icon.
        var clickable = ClickableKt.e(
            clipped,
            false,
            null,
            null,
            rememberedValue as () -> Unit,
            7, null
        )
        // The same alignment value also places the delete icon further down.
        val alignment: Alignment = Alignment.Companion.d
        val boxMeasurePolicy = BoxKt.j(
            alignment, false
        )
        val currentCompositeKeyHash = ComposablesKt.j(composer, 0)
        val currentCompositionLocalMap = composer.I()
        clickable = ComposedModifierKt.n(composer, clickable)
        val constructor = ComposeUiNode.Companion.b
        if (composer.A() !is Applier<*>) ComposablesKt.n()
        composer.a0()
        if (composer.u()) composer.e0(constructor)
        else composer.J()
        Updater.j(composer, boxMeasurePolicy, ComposeUiNode.Companion.g)
        Updater.j(composer, currentCompositionLocalMap, ComposeUiNode.Companion.f)
        val setCompositeKeyHash = ComposeUiNode.Companion.j
        if (composer.u() || composer.V() != currentCompositeKeyHash) g_2.a(
            currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash
        )
        Updater.j(composer, clickable, ComposeUiNode.Companion.d)
        val boxScope = BoxScopeInstance.a
        // isVideo is fixed per instance, so every tile from one instance takes the same branch.
        // Each branch opens and closes its own t0/m0 pair.
        if (isVideo) {
            composer.t0(-95240808)
            val fillModifier = SizeKt.f(
                companion,
                0f,
                1, null
            )
            composer.t0(-1942732291)
            val dataChanged = composer.s0(data)
            var rememberedValue2 = composer.V()
            // The factory captures data, so it is replaced whenever composer.s0(data) is true or
            // nothing has been stored yet.
            if (dataChanged || rememberedValue2 == empty) {
                // Each call builds a new VideoPreview and hands it the file string through setData
                // before returning it.
                rememberedValue2 = { ctx: Context ->
                    val videoPreview = VideoPreview(ctx)
                    videoPreview.setData(data)
                    videoPreview
                }
                composer.K(rememberedValue2)
            }
            composer.m0()
            VocAndroidViewKt.VocAndroidView(
                rememberedValue2 as (Context) -> VideoPreview,
                fillModifier,
                null,
                composer,
                48,
                4
            )
            composer.m0()
        } else {
            composer.t0(-94964908)
            val fillModifier = SizeKt.f(companion, 0f, 1, null)
            // Non-video tiles pass the string itself as the image source.
            VocAsyncImageKt.VocAsyncImage(
                data,
                null,
                fillModifier,
                null,
                null,
                null,
                ContentScale.Companion.b,
                0f,
                null,
                0,
                0,
                false,
                null,
                false,
                false,
                composer,
                1573296,
                0,
                32696
            )
            composer.m0()
        }
        // The delete icon's modifier starts from 16 passed through intDpToDimen and uses the box's
        // alignment.
        val modifier = boxScope.h(
            SizeKt.w(companion, 16.intDpToDimen()), alignment
        )
        composer.t0(-1942709393)
        // Boolean `or`, unlike `||`, runs both composer.X(activity) and composer.s0(data) on every
        // pass.
        val inputsChanged = composer.X(activity) or composer.s0(data)
        var rememberedValue3 = composer.V()
        if (inputsChanged || rememberedValue3 == empty) {
            // The lambda captures both activity and data. It removes from activity.selectedImages
            // for image and video tiles alike.
            val removeAction: () -> Unit = { activity.selectedImages.remove(data) }
            rememberedValue3 = removeAction
            composer.K(rememberedValue3)
        }
        composer.m0()
        // The delete icon gets its click through ComposeExtKt.clickable with the stored removal
        // lambda.
        VocAsyncImageKt.VocAsyncImage(
            R.mipmap.ic_reporter_del,
            null,
            ComposeExtKt.clickable(
                modifier,
                rememberedValue3 as () -> Unit
            ),
            null,
            null,
            null,
            null,
            0f,
            null,
            0,
            0,
            false,
            null,
            false,
            false,
            composer,
            48,
            0,
            32760
        )
        composer.t0(-1942701549)
        // The play icon is drawn only for videos, starting from 20 passed through intDpToDimen
        // with Alignment.Companion.f. Its t0 group opens in both cases.
        if (isVideo) VocAsyncImageKt.VocAsyncImage(
            R.mipmap.ic_reporter_play,
            null,
            boxScope.h(
                SizeKt.w(
                    companion,
                    20.intDpToDimen()
                ), Alignment.Companion.f
            ),
            null,
            null,
            null,
            null,
            0f,
            null,
            0,
            0,
            false,
            null,
            false,
            false,
            composer,
            48,
            0,
            32760
        )
        // The closing calls nest against the openings. This m0 matches t0(-1942701549), M follows
        // the a0 call, and the next m0 matches t0(-1161266852) at the top.
        composer.m0()
        composer.M()
        composer.m0()
        if (ComposerKt.c0()) {
            ComposerKt.o0()
        }
    }
}
