/*
 * Suspending action that scrolls scrollState by the captured delta in one call; the scope argument
 * is unused and the consumed amount scrollBy returns is discarded.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.CoroutineScope

internal class GcdtComposableGcdtItemTitleViewComposableClosure2x1x1x1(
    private val scrollState: ScrollState,
    private val delta: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.scrollBy(delta)
    }
}
