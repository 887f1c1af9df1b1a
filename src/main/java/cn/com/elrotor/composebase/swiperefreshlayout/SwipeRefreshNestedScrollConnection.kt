/*
 * Upward drags are taken in onPreScroll, before the content scrolls, and downward drags in
 * onPostScroll, after it. Both go through onScroll, which halves the finger movement and applies
 * it to the state asynchronously. onPreFling decides between refreshing and springing back when
 * the finger lifts. enabled and indicatorOffset are set from outside, and nothing is consumed
 * while enabled is false or a refresh is running.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Turns drags of the content at its top into the pull of a [SwipeRefreshState]: pulling down
 * (what the content leaves over) moves it, pushing up takes the pull back first; on release a
 * pull past the trigger distance starts the refresh and keeps [indicatorOffset].
 */
internal class SwipeRefreshNestedScrollConnection(
    private val state: SwipeRefreshState,
    private val coroutineScope: CoroutineScope,
    private val onRefresh: () -> Unit,
) : NestedScrollConnection {
    /**
     * Starts false, so the connection consumes nothing until it is switched on.
     */
    var enabled: Boolean = false
    var indicatorOffset: Float = 0f

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = when {
        !enabled || state.isRefreshing -> Offset.Zero
        source == NestedScrollSource.Drag && available.y < 0 -> onScroll(available)
        else -> Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when {
        !enabled || state.isRefreshing -> Offset.Zero
        source == NestedScrollSource.Drag && available.y > 0 -> onScroll(available)
        else -> Offset.Zero
    }

    private fun onScroll(available: Offset): Offset {
        // A downward drag marks a swipe in progress. An upward drag clears it only once the pull
        // is already back at 0.
        if (available.y > 0) {
            state.isSwipeInProgress = true
        } else if (state.offset <= 0f) {
            state.isSwipeInProgress = false
        }
        // With offset 0, a 40 px downward drag gives newOffset 20 and reports 40 consumed. With
        // offset 10, a 40 px upward drag gives newOffset 0, consumes only 20 and leaves 20 for the
        // content.
        val newOffset = (available.y * DRAG_MULTIPLIER + state.offset).coerceAtLeast(0f)
        val dragConsumed = newOffset - state.offset
        // Changes under half a pixel consume nothing, so the content keeps that scroll.
        return if (dragConsumed.absoluteValue >= 0.5f) {
            // The offset is updated in a launched coroutine, so state.offset may not show this
            // delta yet when this returns.
            coroutineScope.launch { state.dispatchScrollDelta(dragConsumed) }
            Offset(x = 0f, y = dragConsumed / DRAG_MULTIPLIER)
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // A release at or past triggerDistance sets the header to Refreshing, animates to
        // indicatorOffset and calls onRefresh. isRefreshing itself changes only when the caller
        // passes it back through setIsRefreshing.
        if (enabled && !state.isRefreshing && state.offset >= state.triggerDistance) {
            state.setRefreshState(RefreshHeaderState.Refreshing)
            coroutineScope.launch { state.animateOffsetTo(indicatorOffset) }
            onRefresh()
        } else if (!state.isRefreshing && state.offset > 0f) {
            coroutineScope.launch { state.animateOffsetTo(0f) }
        }
        state.isSwipeInProgress = false
        // No velocity is consumed, so the content flings normally.
        return Velocity.Zero
    }

    private companion object {
        /** The content moves half as far as the finger. */
        const val DRAG_MULTIPLIER = 0.5f
    }
}
