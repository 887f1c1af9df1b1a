package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsMyFocusedZhuanTiListComposableKt {
  /**
   * Shared singleton so the button content is one stable instance and does not force recomposition
   * of its caller.
   */
  val lambda: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(10_49_27_37_45, false, ComposableSingletonsMyFocusedZhuanTiListComposableKt1)
          as Function3<RowScope, Composer, Int, Unit>
}
