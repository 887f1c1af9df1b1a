package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * This is a coroutine body that keeps calling autoScroll with no exit condition. It stops only
 * when its scope is cancelled, for example when the launching effect leaves composition.
 */
internal class ThemeContentComposableThemeContentComposableClosure1x1x2x1x2x1x1(
    val state: LazyListState,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            state.autoScroll()
        }
    }
}
