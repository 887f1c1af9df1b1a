/*
 * Hands vertical nested-scroll deltas to the given ScrollState, with the timing set by direction.
 * Upward deltas (negative y) go to it in onPreScroll, before the child scrolls. Downward deltas
 * (positive y) reach it in onPostScroll, only after the child has used what it can. Both fling
 * callbacks defer to the interface defaults.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ParentPriorScrollNestedScrollConnectionV2(
    val scrollState: ScrollState
) : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return if (available.y > 0f) dispatchFlingScroll(available) else Offset.Zero
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return if (available.y < 0f) dispatchFlingScroll(available) else Offset.Zero
    }

    fun dispatchFlingScroll(available: Offset): Offset {
        // The y delta is negated going in and the consumed amount negated coming back: available.y
        // of -30 becomes a scroll of +30, and up to -30 is reported as consumed. The x part is
        // always zero.
        val dispatchRawDelta = -scrollState.dispatchRawDelta(-available.y)
        return Offset(x = 0.0f, y = dispatchRawDelta)
    }


    override suspend fun onPreFling(available: Velocity): Velocity {
        return super.onPreFling(available)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return super.onPostFling(consumed, available)
    }
}
