/*
 * Keeps two composable lambdas as fields of one object, so every caller shares the same instance
 * of each: a pull-to-refresh header that draws from the SwipeRefreshState it receives, and a
 * centered gray loading row for a lazy list.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal object ComposableSingletonsAudioChannelActivity {

    // Refresh header: Lottie style when isChannelNine is set, classic otherwise
    val lambda_1: @Composable (SwipeRefreshState) -> Unit = {
        if (ComposeBaseApplication.isChannelNine) {
            XhnLottieRefreshHeader(it)
        } else {
            ClassicRefreshHeader(it)
        }
    }

    // Loading placeholder item for the lazy list
    val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The values 13 and 14 pass through the dimenDp and dimenSp extensions rather than
            // plain dp and sp units.
            VocText("加载中，请稍候...", Modifier.padding(13.dimenDp), Color.Gray, 14.dimenSp)
        }
    }
}
