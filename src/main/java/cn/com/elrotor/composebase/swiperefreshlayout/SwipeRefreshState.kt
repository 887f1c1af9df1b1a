/*
 * The offset lives in an Animatable guarded by a MutatorMutex, so drag deltas and animations never
 * run at the same time. The header state follows the offset and the refresh flag. Drags switch
 * between PullDownToRefresh and ReleaseToRefresh, starting a refresh sets Refreshing, and settling
 * back at 0 while not refreshing resets it.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of a [SwipeRefreshLayout]. [offset] is how far the content is pulled down (px);
 * [triggerDistance] is the pull that starts a refresh on release, [indicatorOffset] the offset
 * kept while refreshing. [count] gives the number of new items to show as the refresh result
 * (0 for none).
 */
@Stable
class SwipeRefreshState(
    isRefreshing: Boolean,
    triggerDistance: Float,
    indicatorOffset: Float,
    val count: () -> Int
) {
    /**
     * Starts at 0 even when the state is created refreshing, so the content stays unpulled until
     * something animates it.
     */
    private val offsetAnimatable = Animatable(0f)
    /**
     * A drag at UserInput priority cancels a running animateOffsetTo, and a newer animation
     * cancels an older one.
     */
    private val mutatorMutex = MutatorMutex()

    /**
     * Changed only through setIsRefreshing, which also updates headerState.
     */
    var isRefreshing: Boolean by mutableStateOf(isRefreshing)
        private set

    var isSwipeInProgress: Boolean by mutableStateOf(false)
        internal set

    var triggerDistance: Float by mutableFloatStateOf(triggerDistance)

    var indicatorOffset: Float by mutableFloatStateOf(indicatorOffset)

    var headerState: RefreshHeaderState by mutableStateOf(
        if (isRefreshing) RefreshHeaderState.Refreshing else RefreshHeaderState.PullDownToRefresh
    )
        private set

    val offset: Float get() = offsetAnimatable.value

    fun setIsRefreshing(refreshing: Boolean) {
        // Only a false-to-true change sets Refreshing. Ending a refresh leaves headerState alone,
        // so a result state set in the meantime survives until the offset returns to 0.
        if (refreshing && !isRefreshing) {
            headerState = RefreshHeaderState.Refreshing
        }
        isRefreshing = refreshing
    }

    fun setRefreshState(state: RefreshHeaderState) {
        headerState = state
    }

    suspend fun animateOffsetTo(offset: Float) {
        mutatorMutex.mutate {
            offsetAnimatable.animateTo(offset)
        }
        // A cancelled animation throws out of mutate, so this reset is skipped.
        if (offset == 0f && !isRefreshing) {
            headerState = RefreshHeaderState.PullDownToRefresh
        }
    }

    /** Moves the content by [delta] px while the user drags. */
    internal suspend fun dispatchScrollDelta(delta: Float) {
        mutatorMutex.mutate(MutatePriority.UserInput) {
            offsetAnimatable.snapTo((offsetAnimatable.value + delta).coerceAtLeast(0f))
        }
        if (!isRefreshing) {
            // With triggerDistance 120, an offset of 130 gives ReleaseToRefresh and 100 gives
            // PullDownToRefresh. During a refresh the header is left as it is.
            headerState = if (offset >= triggerDistance) RefreshHeaderState.ReleaseToRefresh
            else RefreshHeaderState.PullDownToRefresh
        }
    }
}
