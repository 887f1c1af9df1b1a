/*
 * Builds a lazy column with a single item taken from
 * ComposableSingletonsBenSearchFragmentV3Kt.`lambda-1`. invoke forwards to renderLazyColumn. That
 * method keeps the list-building lambda in the composer across runs and hands it to LazyDslKt.b
 * with Arrangement.f and Alignment.Companion.o.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Alignment
import kotlin.Function1
import kotlin.Function2
import kotlin.Unit

internal object ComposableSingletonsBenSearchFragmentV3KtClosure2 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    renderLazyColumn(composer, changed)
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  fun renderLazyColumn(composer: Composer, changed: Int) {
    // For example, changed = 0 gives 0 xor 0x2 = 0x2, so the body runs. changed = 3 gives 0x1 and
    // also runs. Only changed bits 0x2 with bit 0x1 clear leave the choice to composer.y().
    if ((changed and 0x3 xor 0x2) != 0 || !composer.y()) {
      if (ComposerKt.c0()) {
        ComposerKt.p0(-426338759, changed, -1, "cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.ComposableSingletons\$BenSearchFragmentV3Kt.lambda-2.<anonymous> (BenSearchFragmentV3.kt:52)")
      }
      val horizontalAlignment = Alignment.Companion.o
      val verticalArrangement = Arrangement.f
      // The list content is remembered once and reused on recomposition.
      composer.t0(-1422812799)
      var rememberedContent = composer.V()
      // Only when composer.V() returns Composer.Companion.b is a new lambda created and stored
      // through composer.K. Otherwise the stored value is cast and reused.
      if (rememberedContent == Composer.Companion.b) {
        rememberedContent = { lazyColumn: LazyListScope -> addLazyColumnItem(lazyColumn) }
        composer.K(rememberedContent)
      }
      val listContent = rememberedContent as Function1<LazyListScope, Unit>
      // composer.m0 closes the span opened by composer.t0 with key -1422812799. The two are called
      // together on every run of this branch.
      composer.m0()
      LazyDslKt.b(null, null, null, false, verticalArrangement, horizontalAlignment, null, false, listContent, composer, 100884480, 207)
      if (ComposerKt.c0()) {
        ComposerKt.o0()
      }
    } else {
      composer.h0()
    }
  }

  /**
   * Adds exactly one item, so the column holds only that content.
   */
  private fun addLazyColumnItem(lazyColumn: LazyListScope): Unit {
    lazyColumn.item(content = ComposableSingletonsBenSearchFragmentV3Kt.`lambda-1`)
  }
}
