/*
 * Suspend callback that applies the speed state's current float value to the player returned by
 * VideoDetailPlayer.getOrCreateInstance; the scope argument goes unused.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import androidx.compose.runtime.MutableFloatState
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoDetailPlayer
import kotlinx.coroutines.CoroutineScope

internal class VideoDetailFullScreenActivityVideoDetailViewClosure2x1(
    private val speedState: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        VideoDetailPlayer.getOrCreateInstance().setSpeed(speedState.floatValue)
    }
}
