/*
 * Passes a BaseComposableModel to a caller-supplied content function. Before the call it merges
 * change bits for the model and the content into dirty. invoke forwards to renderModelContent,
 * which calls content only when the dirty test or composer.y() allows it.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableInferredTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import kotlin.Function3
import kotlin.Function4
import kotlin.Unit

internal object ComposableSingletonsBenColligateSearchFragmentV3KtLambda3 : Function4<BaseComposableModel, Function3<BaseComposableModel, Composer, Int, Unit>, Composer, Int, Unit> {
  override fun invoke(model: BaseComposableModel, content: Function3<BaseComposableModel, Composer, Int, Unit>, composer: Composer, changed: Int) {
    renderModelContent(model, content, composer, changed)
  }

  // Renders the model by delegating to the supplied content.
  @Composable
  @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
  fun renderModelContent(
    model: BaseComposableModel,
    content: Function3<BaseComposableModel, Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    if ((changed and 0x6) == 0) {
      // When bits 0x6 of changed are clear, (changed and 0x8) chooses between composer.s0(model)
      // and composer.X(model). A true result adds 4 to dirty, and a false result adds 2.
      dirty = dirty or (if (if ((changed and 0x8) == 0) composer.s0(model) else composer.X(model)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
      // When bits 0x30 are clear, the content bits come from composer.X(content): 32 if it returns
      // true, 16 if false.
      dirty = dirty or (if (composer.X(content)) 32 else 16)
    }
    // For example, with changed = 0 and both checks false, dirty = 0x12. Then 0x12 and 0x93 gives
    // 0x12, and xor 0x92 gives 0x80, so the body runs. composer.y() is consulted only when bits
    // 0x80, 0x10 and 0x02 are set and bit 0x01 is clear.
    if ((dirty and 0x93 xor 0x92) != 0 || !composer.y()) {
      if (ComposerKt.c0()) {
        ComposerKt.p0(232777883, dirty, -1, "cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.ComposableSingletons\$BenColligateSearchFragmentV3Kt.lambda-3.<anonymous> (BenColligateSearchFragmentV3.kt:70)")
      }
      // Only bits 0x0e and 0x70 of dirty are passed on, together with BaseComposableModel.$stable.
      // For example, dirty = 0x92 forwards 0x02 or 0x10 = 0x12, plus $stable.
      content.invoke(model, composer, BaseComposableModel.`$stable` or (dirty and 0xe) or (dirty and 0x70))
      if (ComposerKt.c0()) {
        ComposerKt.o0()
      }
    } else {
      composer.h0()
    }
  }
}
