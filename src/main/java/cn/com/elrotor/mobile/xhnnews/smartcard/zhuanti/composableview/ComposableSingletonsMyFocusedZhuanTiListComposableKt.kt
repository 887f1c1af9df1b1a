/*
 * Exposes the row content for the follow button as one shared composable lambda object.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsMyFocusedZhuanTiListComposableKt {
  internal val lambda: @Composable (RowScope) -> Unit = ComposableSingletonsMyFocusedZhuanTiListComposableKt1
}
