/*
 * Draws one lazy-list item: a Column holding an image loaded from R.mipmap.tips_no_found, with a
 * spacer under it. invoke forwards to renderNoResultTip. That method either builds the column
 * node, writes its layout state through Updater.j, emits the two children and then calls
 * composer.M(), or takes the composer.h0() branch. The bit test on changed and composer.y() decide
 * which branch runs. The singleton object wraps this as lambda-1, and the Lambda2 list uses it as
 * its only item.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import androidx.compose.animation.g_2
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.xhnsearch.R
import kotlin.Function3
import kotlin.Unit

internal object ComposableSingletonsBenColligateSearchFragmentV3KtLambda1 : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
    renderNoResultTip(itemScope, composer, changed)
  }

  // Column holding the "nothing found" image followed by a spacer.
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  fun renderNoResultTip(
    itemScope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // The body runs when the masked bits differ from 0x10 or composer.y() is false. For example,
    // changed = 0 gives 0 xor 0x10 = 0x10, so the body runs. changed = 0x11 gives 0x01, so it also
    // runs. changed = 0x10 gives 0, so composer.y() decides.
    if ((changed and 0x11 xor 0x10) != 0 || !composer.y()) {
      // ComposerKt.p0 is called only when ComposerKt.c0() is true, and ComposerKt.o0() at the end
      // is gated by the same check, so the two calls stay paired. The key 1703265315 matches the
      // ComposableLambdaImpl for lambda-1.
      if (ComposerKt.c0()) {
        ComposerKt.p0(1703265315, changed, -1, "cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.ComposableSingletons\$BenColligateSearchFragmentV3Kt.lambda-1.<anonymous> (BenColligateSearchFragmentV3.kt:55)")
      }
      // The same Modifier companion is the starting point for the column and for both child size
      // chains.
      val modifier = Modifier
      val verticalArrangement = Arrangement.d
      val measurePolicy: MeasurePolicy = ColumnKt.b(verticalArrangement, Alignment.Companion.n, composer, 0)
      val compositeKeyHash = ComposablesKt.j(composer, 0)
      val localMap: CompositionLocalMap = composer.I()
      val materializedModifier: Modifier = ComposedModifierKt.n(composer, modifier)
      val nodeFactory = ComposeUiNode.Companion.b
      // If composer.A() is not an Applier, ComposablesKt.n() is called before any node work
      // starts.
      if (composer.A() !is Applier<*>) {
        ComposablesKt.n()
      }
      composer.a0()
      // composer.u() chooses between creating the node from nodeFactory and calling composer.J().
      // The Updater writes below run on both paths.
      if (composer.u()) {
        composer.e0(nodeFactory)
      } else {
        composer.J()
      }
      Updater.j(composer, measurePolicy, ComposeUiNode.Companion.g)
      Updater.j(composer, localMap, ComposeUiNode.Companion.f)
      val setCompositeKeyHash = ComposeUiNode.Companion.j
      // The hash computed above is passed to g_2.a when composer.u() is true or when composer.V()
      // returns a different value.
      if (composer.u() || composer.V() != compositeKeyHash) {
        g_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      Updater.j(composer, materializedModifier, ComposeUiNode.Companion.d)
      val painter: Painter = PainterResources_androidKt.c(R.mipmap.tips_no_found, composer, 0)
      val contentScale = ContentScale.Companion.h
      // The image gets intDpToDimen(210) through both SizeKt.i and SizeKt.B. Keep the two values
      // equal if the size changes.
      ImageKt.b(painter, "", SizeKt.B(SizeKt.i(modifier, intDpToDimen(210)), intDpToDimen(210)), null, contentScale, 0.0f, null, composer, 24624, 104)
      SpacerKt.a(SizeKt.i(modifier, intDpToDimen(100)), composer, 0)
      // The image and spacer are emitted between composer.a0() and this call, so any further
      // column children belong in that span.
      composer.M()
      if (ComposerKt.c0()) {
        ComposerKt.o0()
      }
    } else {
      // This branch is reached only when the masked bits equal 0x10 and composer.y() returns true.
      composer.h0()
    }
  }
}
