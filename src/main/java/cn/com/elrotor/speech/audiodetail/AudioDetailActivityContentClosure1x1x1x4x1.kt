/*
 * Jumps the given ScrollState straight to its end when more content lies ahead. The scope argument
 * is never used.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

internal class AudioDetailActivityContentClosure1x1x1x4x1(
    private val scrollState: ScrollState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (scrollState.canScrollForward) {
            // scrollTo moves at once, without animating.
            scrollState.scrollTo(scrollState.maxValue)
        }
    }
}
