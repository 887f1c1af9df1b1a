/*
 * Holds one cached composable lambda that draws a focus view model through focusHorView.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.runtime.Composable

object ComposableSingletonsXinHuNanHaoFocusHorViewComposableKt {
    @JvmField
    val focusHorViewItem: @Composable (XinHuNanHaoFocusViewModel) -> Unit =
        { item ->
            focusHorView(item)
        }
}
