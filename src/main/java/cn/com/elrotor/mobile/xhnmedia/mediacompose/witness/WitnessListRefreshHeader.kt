/*
 * Chooses the pull-to-refresh header for the list from an app-wide channel flag, passing the same
 * refresh state on to whichever header is drawn.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal object WitnessListRefreshHeader {
    @Composable
    fun renderRefreshHeader(it: SwipeRefreshState) {
        // The flag is read each time this composable runs: true shows the Lottie header, false
        // shows the classic one.
        if (ComposeBaseApplication.isChannelNine)
            XhnLottieRefreshHeader(it)
        else
            ClassicRefreshHeader(it)
    }
}
