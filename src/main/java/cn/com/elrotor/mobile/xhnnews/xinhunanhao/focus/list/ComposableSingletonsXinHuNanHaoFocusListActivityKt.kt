/*
 * Holds one shared composable lambda that draws the pull-to-refresh header for a
 * SwipeRefreshState, choosing the header style from an application-wide flag.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

object ComposableSingletonsXinHuNanHaoFocusListActivityKt {
    val refreshHeader: @Composable (SwipeRefreshState) -> Unit = { it ->
        if (ComposeBaseApplication.isChannelNine) {
            XhnLottieRefreshHeader(it)
        } else {
            ClassicRefreshHeader(it)
        }
    }
}
