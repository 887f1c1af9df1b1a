/*
 * Tracks whether the user is scrolling content down or up and publishes the result in one
 * process-wide boolean state. The composable wraps its content in a Box whose nested-scroll
 * connection sums the vertical pre-scroll deltas. It flips the shared state once that sum passes
 * the threshold in the current direction, then restarts the sum. A launched effect forces the
 * state back to true whenever the given scrollable can no longer scroll backward.
 */
package cn.com.elrotor.composebase.newslist

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus

/**
 * The state is built at most once, on first read, and synchronized initialization hands concurrent
 * first readers the same instance.
 */
private val directionStateLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, ::createDirectionState)

// 全局共享的滑动方向：true 表示向下拉（显示），false 表示向上滑（隐藏）
val directionState: MutableState<Boolean>
    get() = directionStateLazy.value

private fun createDirectionState(): MutableState<Boolean> =
    mutableStateOf(true)

/**
 * 通过 [NestedScrollConnection] 监听竖向滑动，累积位移超过 [threshold] 时切换 [directionState]。
 * 仅在 [isVisible] 为 [ComposableStatus.ON_RESUMED] 时累积；列表无法再向上滚动时恢复为 true。
 */
@Composable
fun NestedScrollDirectionDetector(
    modifier: Modifier,
    state: ScrollableState? = null,
    isVisible: State<ComposableStatus>,
    threshold: Float = 200f,
    content: @Composable () -> Unit,
) {
    val accumulated = remember { mutableFloatStateOf(0f) }
    // Remembered without keys, so the connection keeps the threshold and isVisible object from the
    // first composition; isVisible.value is still read fresh on each scroll.
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (isVisible.value == ComposableStatus.ON_RESUMED) {
                    accumulated.floatValue += available.y
                    if (available.y < 0) {
                        // With threshold 200, upward deltas of -120 then -90 sum to -210, so a
                        // true state turns false and the sum restarts at 0.
                        if (accumulated.floatValue < -threshold && directionState.value) {
                            directionState.value = false
                            accumulated.floatValue = 0f
                        }
                    } else if (available.y > 0 && accumulated.floatValue > threshold && !directionState.value) {
                        directionState.value = true
                        accumulated.floatValue = 0f
                    }
                }

                // 滑动方向与累积量反向时 reset，重新累积
                if ((available.y > 0 && accumulated.floatValue < 0) ||
                    (available.y < 0 && accumulated.floatValue > 0)
                ) accumulated.floatValue = 0f
                // Returning zero consumes nothing, so the child still receives the full scroll.
                return Offset.Zero
            }
        }
    }

    Box(
        modifier.nestedScroll(connection),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }

    // Keyed on canScrollBackward, so this reruns each time that value changes.
    LaunchedEffect(state?.canScrollBackward) {
        if (state != null && !state.canScrollBackward) {
            directionState.value = true
        }
    }
}
