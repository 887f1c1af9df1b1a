/*
 * Keeps one SwipeRefreshState per call site across recompositions while letting the caller drive
 * its refresh flag and distances.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Kotlin form of SwipeRefreshStateKt.rememberSwipeRefreshState: the state is created once, and
 * the three values are set on it at every recomposition.
 */
@Composable
fun rememberSwipeRefreshState(
    isRefreshing: Boolean,
    triggerDistance: Float,
    indicatorOffset: Float,
    count: () -> Int = { SwipeRefreshStateKt.defaultRefreshView() }
): SwipeRefreshState {
    // remember has no keys and count is a val, so only the count lambda from the first composition
    // is ever used.
    val state = remember { SwipeRefreshState(isRefreshing, triggerDistance, indicatorOffset, count) }
    // Going through setIsRefreshing means a false-to-true change also switches the header to
    // Refreshing.
    state.setIsRefreshing(isRefreshing)
    state.triggerDistance = triggerDistance
    state.indicatorOffset = indicatorOffset
    return state
}
