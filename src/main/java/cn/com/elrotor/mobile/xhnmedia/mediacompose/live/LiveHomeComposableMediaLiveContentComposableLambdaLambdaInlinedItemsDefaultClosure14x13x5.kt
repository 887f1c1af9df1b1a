/*
 * Renders one grid cell per LiveListViewModel in list. renderItem reads list[index], keeps an
 * OpenPlayerPage handler for that model in the composer, and builds a node from ColumnKt.b's
 * result with its settings written through Updater.j. It then emits the cover with vocAsyncImage
 * and the title with VocText before composer.M() runs. invoke only forwards its four arguments to
 * renderItem.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import androidx.compose.animation.g_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextOverflow

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

// Grid item of a live entry: cover image with the title below; a click opens the player page.
class LiveHomeComposableMediaLiveContentComposableLambdaLambdaInlinedItemsDefaultClosure14x13x5(
    private val list: List<LiveListViewModel>,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    @Composable
    public fun renderItem(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Each bit pair left at zero in changed is filled in here: s0(scope) picks 0x4 or 0x2, and
        // p(index) picks 0x20 or 0x10.
        if ((changed and 0x6) == 0) {
            dirty = changed or if (composer.s0(scope)) 0x4 else 0x2
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.p(index)) 0x20 else 0x10
        }

        // Example: changed = 0x80 with s0 and p both false gives dirty 0x92, so y() is asked and
        // h0() can stand in for the body. Without bit 0x80 in changed, the masked value never
        // equals 0x92 and the item always renders.
        if ((dirty and 0x93) == 0x92 && composer.y()) {
            composer.h0()
        } else {
            if (ComposerKt.c0()) {
                ComposerKt.p0(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
            }
            // list[index] throws IndexOutOfBoundsException when index falls outside list, so the
            // indexes passed in must stay below list.size.
            val model = list[index]
            composer.t0(2035821620)
            composer.t0(2143882258)
            val modelChanged = composer.X(model)
            var onClick = composer.V()
            // A new OpenPlayerPage for this model is built and passed to composer.K only when
            // X(model) is true or V() returns Composer.Companion.b; otherwise the object from V()
            // serves as the handler.
            if (modelChanged || onClick === Composer.Companion.b) {
                onClick = OpenPlayerPage(model)
                composer.K(onClick)
            }
            // V() gives back an untyped value, so it is cast to a function; anything else stored
            // there would fail with ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val function = onClick as () -> Unit
            composer.m0()
            val modifier = Modifier.noAnimateClick(function)
            // policy, keyHash, map and materialized are all computed before the node branch below
            // and then written into the node through Updater.j and g_2.a.
            val policy = ColumnKt.b(Arrangement.d, Alignment.Companion.n, composer, 0)
            val keyHash = ComposablesKt.j(composer, 0)
            val map = composer.I()
            val materialized = ComposedModifierKt.n(composer, modifier)
            val constructor = ComposeUiNode.Companion.b
            if (composer.A() !is Applier<*>) {
                ComposablesKt.n()
            }
            composer.a0()
            if (composer.u()) {
                composer.e0(constructor)
            } else {
                composer.J()
            }
            Updater.j(composer, policy, ComposeUiNode.Companion.g)
            Updater.j(composer, map, ComposeUiNode.Companion.f)
            val setKeyHash = ComposeUiNode.Companion.j
            // keyHash is written only when u() is true or V() returns something other than
            // keyHash.
            if (composer.u() || composer.V() != keyHash) {
                g_2.a(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.j(composer, materialized, ComposeUiNode.Companion.d)

            // 144 and 81 keep a 16:9 ratio (144 = 16 × 9, 81 = 9 × 9); the title box below reuses
            // 144, so cover and title share that value.
            val imageModifier: Modifier = ClipHelper.clip(3, SizeKt.i(SizeKt.B(Modifier, 144.intDpToDimen()), 81.intDpToDimen()))
            val cover: String = model.cover
            val contentScale: ContentScale = ContentScale.Companion.b
            vocAsyncImage(
                cover,
                null,
                imageModifier,
                null,
                null,
                null,
                contentScale,
                0.0f,
                null,
                0,
                0,
                true,
                null,
                false,
                false,
                composer,
                0x180000,
                0x30,
                30650
            )
            // 38 is twice the 19 line height set for the title, room for two lines, and
            // PaddingKt.o adds 5 and 9 around it.
            val textModifier = SizeKt.i(
                SizeKt.B(
                    PaddingKt.o(Modifier, 0.0f, 5.intDpToDimen(), 0.0f, 9.intDpToDimen(), 5, null),
                    144.intDpToDimen()
                ),
                38.intDpToDimen()
            )
            val fontSize = sp(13, composer, 6)
            val color = parseColorOrDefault("#131516")
            val lineHeight = sp(19, composer, 6)
            val overflow = TextOverflow.d
            VocText(
                model.title,
                textModifier,
                color,
                fontSize,
                null,
                null,
                null,
                0L,
                null,
                null,
                lineHeight,
                overflow,
                false,
                2,
                0,
                null,
                null,
                composer,
                0,
                3120,
                119792
            )
            composer.M()
            composer.m0()
            if (ComposerKt.c0()) {
                ComposerKt.o0()
            }
        }
    }

    /**
     * invoke only forwards to renderItem so the object fits the four-argument item-content
     * function type.
     */
    override fun invoke(p1: LazyGridItemScope, p2: Int, p3: Composer, p4: Int) {
        renderItem(p1, p2, p3, p4)
    }
}
