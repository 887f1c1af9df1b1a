/*
 * Holds one refresh-header composable lambda in an object, so every reference to refreshHeader
 * reads the same instance.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal object ComposableSingletonsNewsPaperBroadcastComposableKt{
  // Refresh header: Lottie style or classic style depending on the app flag
  val refreshHeader: @Composable (SwipeRefreshState) -> Unit = { state ->
        if (ComposeBaseApplication.isChannelNine) {
          XhnLottieRefreshHeader(state)
        } else {
          ClassicRefreshHeader(state)
        }
    }


}
