/*
 * Renders a lazy-list item: a Column holding an image loaded from R.mipmap.tips_no_found, with a
 * spacer under it. invoke delegates to renderNoResultTip. That method either starts the column
 * node, writes measure policy, local map, key hash and modifier through Updater.j in that order,
 * emits the image and spacer and calls composer.M(), or calls composer.h0(). The bits of changed
 * and the result of composer.y() pick the branch.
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

internal object ComposableSingletonsBenSearchFragmentV3KtClosure : Function3<LazyItemScope, Composer, Int, Unit> {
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
    // The body runs unless the bits under 0x11 equal exactly 0x10 and composer.y() is true. For
    // example, changed = 0x01 gives 0x11 and runs, while changed = 0x10 gives 0 and defers to
    // composer.y().
    if ((changed and 0x11 xor 0x10) != 0 || !composer.y()) {
      // The ComposerKt.p0 call, keyed 1333216205, and the ComposerKt.o0() call at the end share
      // the ComposerKt.c0() guard, so either both run or neither does.
      if (ComposerKt.c0()) {
        ComposerKt.p0(1333216205, changed, -1, "cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.ComposableSingletons\$BenSearchFragmentV3Kt.lambda-1.<anonymous> (BenSearchFragmentV3.kt:57)")
      }
      val modifier = Modifier
      val verticalArrangement = Arrangement.d
      val measurePolicy: MeasurePolicy = ColumnKt.b(verticalArrangement, Alignment.Companion.n, composer, 0)
      val compositeKeyHash = ComposablesKt.j(composer, 0)
      val localMap: CompositionLocalMap = composer.I()
      val materializedModifier: Modifier = ComposedModifierKt.n(composer, modifier)
      val nodeFactory = ComposeUiNode.Companion.b
      // ComposablesKt.n() is called only when composer.A() is not an Applier, before the node is
      // started.
      if (composer.A() !is Applier<*>) {
        ComposablesKt.n()
      }
      composer.a0()
      // When composer.u() is true, the node is created from nodeFactory. Otherwise composer.J() is
      // called, and the same Updater writes follow on both paths.
      if (composer.u()) {
        composer.e0(nodeFactory)
      } else {
        composer.J()
      }
      Updater.j(composer, measurePolicy, ComposeUiNode.Companion.g)
      Updater.j(composer, localMap, ComposeUiNode.Companion.f)
      val setCompositeKeyHash = ComposeUiNode.Companion.j
      // g_2.a receives the key hash whenever composer.u() is true or composer.V() no longer equals
      // that hash.
      if (composer.u() || composer.V() != compositeKeyHash) {
        g_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      Updater.j(composer, materializedModifier, ComposeUiNode.Companion.d)
      val painter: Painter = PainterResources_androidKt.c(R.mipmap.tips_no_found, composer, 0)
      val contentScale = ContentScale.Companion.h
      // The same intDpToDimen(210) value goes through SizeKt.i and then SizeKt.B, so both calls
      // must change together.
      ImageKt.b(painter, "", SizeKt.B(SizeKt.i(modifier, intDpToDimen(210)), intDpToDimen(210)), null, contentScale, 0.0f, null, composer, 24624, 104)
      SpacerKt.a(SizeKt.i(modifier, intDpToDimen(100)), composer, 0)
      // Children of the column must be emitted between composer.a0() and this call.
      composer.M()
      if (ComposerKt.c0()) {
        ComposerKt.o0()
      }
    } else {
      // Reached only when the masked bits equal 0x10 and composer.y() returns true.
      composer.h0()
    }
  }
}
