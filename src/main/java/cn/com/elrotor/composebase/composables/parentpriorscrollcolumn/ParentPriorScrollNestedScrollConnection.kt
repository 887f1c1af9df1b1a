/*
 * Before a child scrolls, sends each vertical delta to a shared ScrollState while that state can
 * still scroll forward, and leaves the child nothing until the state reaches its end. Post-scroll
 * and fling callbacks keep the interface defaults.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 父级优先的嵌套滑动：父级还能继续滚动时，先由父级消费纵向滑动
 */
class ParentPriorScrollNestedScrollConnection(
    private val scrollState: ScrollState,
    private val scope: CoroutineScope
) : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return super.onPostScroll(consumed, available, source)
    }

    private fun verticalOffset(f : Float) : Offset{
        return Offset(0f, f)
    }
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // 优先级是 外部最高 正常是这样
        // 在这里判断 外部没有被滚动完，不给子类
        return if (scrollState.canScrollForward) {
            // scrollBy suspends, so it runs in a coroutine on the given scope and may finish after
            // this method has returned.
            scope.launch {
                // Drag and scroll signs are opposite: a 30px upward finger move gives available.y
                // = -30, which scrolls the parent forward by 30.
                val remainScroll = -available.y
                scrollState.scrollBy(remainScroll)

            }
            // The whole y is reported as consumed whether or not scrollBy uses all of it, and x is
            // left to the child.
            return Offset(0f, available.y)
        } else Offset.Zero


    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }
}
