/*
 * Keeps composable lambdas as vals of nested objects, so each lambda is built once when its object
 * is first used and the same instance is then shared by every reader.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal object ComposableSingletons {

    internal object ZhuantiActivityCompsableKt {
        /**
         * Empty content that emits nothing.
         */
        val lambda1: @Composable () -> Unit = { }
        /**
         * The divider asks for full width and height, so its size comes from the parent's
         * constraints, with a white background.
         */
        val lambda2: @Composable () -> Unit = {
            Divider(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.White)
            )
        }
    }

    internal object ZhuantiMoreActivityComposableKt {
        val lambda1: @Composable () -> Unit = { }
        /**
         * The header is chosen from isChannelNine each time this runs: the Lottie header when it
         * is true, otherwise the classic one, both driven by the same SwipeRefreshState.
         */
        val lambda2: @Composable (SwipeRefreshState) -> Unit = {
            if (ComposeBaseApplication.isChannelNine) {
                XhnLottieRefreshHeader(it)
            } else {
                ClassicRefreshHeader(it)
            }
        }
        /**
         * Same choice as lambda2, but held as a separate instance.
         */
        val lambda3: @Composable (SwipeRefreshState) -> Unit = {
            if (ComposeBaseApplication.isChannelNine) {
                XhnLottieRefreshHeader(it)
            } else {
                ClassicRefreshHeader(it)
            }
        }
    }
}
