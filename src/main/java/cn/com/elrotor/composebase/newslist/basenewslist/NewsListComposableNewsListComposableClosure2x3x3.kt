/*
 * Chooses the refresh header for a SwipeRefreshState: below API 28 it always uses the classic
 * header, otherwise it uses the caller's content if given, else a Lottie header when
 * ComposeBaseApplication.isChannelNine is true and the classic header when not.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.os.Build
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal class NewsListComposableNewsListComposableClosure2x3x3(
    private val content: (@Composable () -> Unit)?
) : @Composable (SwipeRefreshState) -> Unit {
    @Composable
    override operator fun invoke(it: SwipeRefreshState) {
        // Android 9 以下始终使用经典刷新头
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ClassicRefreshHeader(it)
        } else {
            // A non-null content returns Unit, so the elvis fallback runs only when content is
            // null, and custom content is not passed the state.
            content?.invoke() ?: if (ComposeBaseApplication.isChannelNine) {
                XhnLottieRefreshHeader(it)
            } else {
                ClassicRefreshHeader(it)
            }
        }
    }
}
