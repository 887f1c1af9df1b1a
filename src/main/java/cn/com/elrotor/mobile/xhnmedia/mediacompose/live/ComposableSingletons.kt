/*
 * Holds three shared composable lambdas for a live tab: a pull-to-refresh header chosen by the app
 * channel flag, a grid item showing the "直播回顾" section title, and a grid item showing a centred
 * grey loading message. Each lambda is created once when the object initialises and is shared by
 * every caller.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

/**
 *绘制直播Tab
 */
internal object `ComposableSingletons$LiveHomeComposableKt` {
    /**
     * Forwards the refresh state from the swipe-refresh layout unchanged to whichever header is
     * drawn.
     */
    val `lambda-1`: @Composable (SwipeRefreshState) -> Unit = { it: SwipeRefreshState ->
        if ((ComposeBaseApplication.isChannelNine)){
            XhnLottieRefreshHeader(it)
        } else {
            ClassicRefreshHeader(it)
        }
    }
    val `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
        MediaLiveTitleComposable(modifier = Modifier.padding(vertical = intDpToDimen(9)), title = "直播回顾")
    }
    /**
     * The full-width box lets Alignment.Center centre the text across the whole grid cell, not
     * only within the text's own width.
     */
    val `lambda-3`: @Composable LazyGridItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(),contentAlignment = Alignment.Center) {
            // The text gets 13 dp padding on every side, inside the box.
            VocText(
                text = "加载中，请稍候...",
                modifier = Modifier.padding(intDpToDimen(13)),
                color = Color.Gray,
                fontSize = sp(14),
            )
        }
    }
}
