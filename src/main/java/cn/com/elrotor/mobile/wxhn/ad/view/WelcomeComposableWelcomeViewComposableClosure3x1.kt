/*
 * Watches the ad video player's playState as a snapshot flow and calls onFinish each time the
 * value changes to 5; collecting suspends until the calling coroutine is cancelled.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

import androidx.compose.runtime.snapshotFlow
import com.evnedor.wxhn.newslist.home.views.ad.AdVideoPlayer
import kotlinx.coroutines.CoroutineScope

private fun getCountdown() = AdVideoPlayer.instance.playState.value

internal class WelcomeComposableWelcomeViewComposableClosure3x1(
    private val onFinish: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { getCountdown() }
            .collect { remaining ->
                if (remaining == 5) onFinish()
            }
    }
}
