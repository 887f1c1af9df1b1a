/*
 * Renders a fixed label as the content of a Compose row.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocText

/** Content of the "go follow" button. */
internal object ComposableSingletonsMyFocusedZhuanTiListComposableKt1 : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(rowScope: RowScope) {
    // The row scope is ignored; only this fixed text is shown.
    VocText("\u53bb\u5173\u6ce8")
  }
}
