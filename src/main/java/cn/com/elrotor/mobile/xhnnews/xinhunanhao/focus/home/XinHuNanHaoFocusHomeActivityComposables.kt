/*
 * Holds one shared composable lambda that emits no UI.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.runtime.Composable

internal object XinHuNanHaoFocusHomeActivityComposables {
    // Empty content
    val `lambda-1`: @Composable () -> Unit = {}
}
