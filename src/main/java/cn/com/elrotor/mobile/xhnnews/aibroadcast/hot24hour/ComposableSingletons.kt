/*
 * Holds one composable refresh-header lambda in an object, so every caller gets the same instance.
 * The flag is read inside the lambda, so each composition picks the header from its current value.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

object ComposableSingletons {
    // Pull-to-refresh header: the Lottie header when isChannelNine is set, the classic one otherwise
    val refreshHeader: @Composable (SwipeRefreshState) -> Unit = { state: SwipeRefreshState ->
        if (ComposeBaseApplication.Companion.isChannelNine) {
            XhnLottieRefreshHeader(state)
        } else {
            ClassicRefreshHeader(state)
        }
    }
}
