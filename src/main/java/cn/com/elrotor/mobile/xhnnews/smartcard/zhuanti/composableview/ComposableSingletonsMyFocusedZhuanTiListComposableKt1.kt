package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cn.com.elrotor.composebase.composables.VocText

/** Content of the "go follow" button. */
internal object ComposableSingletonsMyFocusedZhuanTiListComposableKt1 : Function3<RowScope, Composer, Int, Unit> {
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
      rowScope: RowScope,
      composer: Composer,
      changed: Int
  ) {
    // Skip only when the changed flags report no parameter change and the composer allows
    // skipping; otherwise the label is emitted again.
    if ((changed and 0b10001) == 0b10000 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // This trace key is the same value passed to composableLambdaInstance in
        // ComposableSingletonsMyFocusedZhuanTiListComposableKt, so keep the two equal.
        traceEventStart(10_49_27_37_45, changed, -1, "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$MyFocusedZhuanTiListComposableKt.lambda-1.<anonymous> (MyFocusedZhuanTiListComposable.kt:91)")
      }
      VocText("\u53bb\u5173\u6ce8")
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
