/*
 * Reports the first visible item index and its scroll offset for a lazy list or grid whenever
 * scrolling starts or stops.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.composables

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun ScrollListenerHandler(state: ScrollableState?, scrollListener: (Int, Int) -> Unit) {
    if (state is LazyListState) {
        val scrollToStart = state.isScrollInProgress
        // Keyed on isScrollInProgress, the effect reruns only when that flag flips, so positions
        // during a scroll are not reported.
        LaunchedEffect(key1 = scrollToStart) {
            scrollListener(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        }
    } else if (state is LazyGridState) {
        val scrollToStart = state.isScrollInProgress
        LaunchedEffect(key1 = scrollToStart) {
            scrollListener(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        }
    }
}
