/*
 * Returns a coroutine block that calls autoScroll on the given list state again and again; the
 * loop has no exit of its own.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal fun ThemeContentComposableThemeContentComposableClosure1x1x2x1x2x1x1(
    state: LazyListState,
): suspend CoroutineScope.() -> Unit = {
        while (true) {
            autoScroll(state)
        }
}
