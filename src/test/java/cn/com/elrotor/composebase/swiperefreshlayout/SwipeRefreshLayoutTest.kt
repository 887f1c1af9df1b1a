/*
 * Drives SwipeRefreshLayout inside ComposeHost by dispatching nested-scroll events from a
 * NestedScrollDispatcher attached to its content. The tests then read the SwipeRefreshState the
 * indicator receives and the header text it shows. pull sends leftover downward drag after the
 * child, release sends a zero-velocity pre-fling, and each is followed by ComposeHost.idle so
 * recomposition and settling finish before the assertions. The refreshing flag is Compose state,
 * so setting it from the test recomposes the layout as a caller ending its load would.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeHost
import cn.com.elrotor.composebase.CoreTestApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pull-to-refresh: the content's drags at its top pull the layout; a release past the trigger refreshes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeRefreshLayoutTest {
    /**
     * Compose state, so changing it recomposes the layout that is shown.
     */
    private var refreshing by mutableStateOf(false)
    private var refreshes = 0
    /**
     * Taken from the indicator at each composition, so it always holds the latest state the layout
     * produced.
     */
    private lateinit var state: SwipeRefreshState
    /** Stands for a scrollable list inside the layout: what it leaves over of a drag goes to its parents. */
    private val list = NestedScrollDispatcher()

    @Before
    fun setUp() = CoreTestApp.install()

    /**
     * onRefresh counts the call and turns refreshing on, as a caller would when it starts loading.
     * The indicator prints headerState's name so the tests can read the header as text.
     */
    private fun show(enabled: Boolean = true) = ComposeHost.show {
        SwipeRefreshLayout(
            refreshing = refreshing,
            onRefresh = { refreshes++; refreshing = true },
            enabled = enabled,
            indicator = { s -> state = s; Box(Modifier.height(40.dp)) { BasicText(s.headerState.name) } },
        ) {
            // The empty connection consumes nothing itself; list dispatches through it to the
            // layout above.
            Box(Modifier.fillMaxSize().nestedScroll(object : NestedScrollConnection {}, list)) { BasicText("list") }
        }
    }

    private fun pull(px: Float) {
        // Reports px of downward drag as left over by the list, which hands it to the parent
        // layout to pull with.
        list.dispatchPostScroll(Offset.Zero, Offset(0f, px), NestedScrollSource.Drag)
        ComposeHost.idle()
    }

    /** A drag: its first move starts the swipe (the layout then settles at the indicator's height), the rest pull on. */
    private fun drag(px: Float) {
        pull(10f)
        pull(px)
    }

    private fun release() {
        // dispatchPreFling is a suspend call. A zero velocity stands for the finger lifting
        // without a fling.
        runBlocking { list.dispatchPreFling(Velocity.Zero) }
        ComposeHost.idle(1500)
    }

    @Test
    fun pullPastTheTriggerRefreshesAndCollapsesWhenDone() {
        val activity = show()
        assertTrue(ComposeHost.texts(activity).contains("PullDownToRefresh"))
        // After drag(400f), offset equals indicatorOffset + 400 / 2, that is, the offset the first
        // 10 px move settled at plus 200. The header has also switched to ReleaseToRefresh.
        drag(400f)
        assertEquals(state.indicatorOffset + 200f, state.offset, 0.5f) // the content moves half as far as the finger
        assertTrue(ComposeHost.texts(activity).contains("ReleaseToRefresh"))
        release()
        // A release past the trigger calls onRefresh once. That turns refreshing on, and the
        // layout is then held at indicatorOffset.
        assertEquals(1, refreshes)
        assertTrue(ComposeHost.texts(activity).contains("Refreshing"))
        assertEquals(state.indicatorOffset, state.offset, 0.5f) // rests at the indicator's height
        assertTrue(state.offset > 0f)

        // Ending the refresh from outside collapses the layout to 0 and resets the header.
        refreshing = false
        ComposeHost.idle(1500)
        assertEquals(0f, state.offset, 0.5f)
        assertTrue(ComposeHost.texts(activity).contains("PullDownToRefresh"))
    }

    @Test
    fun shortPullSpringsBackWithoutRefreshing() {
        show()
        // A single 10 px move starts a swipe but stays under triggerDistance.
        pull(10f)
        assertTrue(state.offset > 0f && state.offset < state.triggerDistance)
        assertEquals(RefreshHeaderState.PullDownToRefresh, state.headerState)
        release()
        assertEquals(0, refreshes)
        assertEquals(0f, state.offset, 0.5f)
    }

    @Test
    fun pushingUpTakesThePullBackFirst() {
        show()
        drag(400f)
        val before = state.offset
        // Pushes up 100 px while the layout is pulled down. The layout takes the whole scroll
        // before the list sees it, and gives back half of it, 50 px, from its offset.
        val consumed = list.dispatchPreScroll(Offset(0f, -100f), NestedScrollSource.Drag)
        ComposeHost.idle()
        assertEquals(-100f, consumed.y, 0.5f)
        assertEquals(before - 50f, state.offset, 0.5f)
    }

    @Test
    fun disabledLayoutIgnoresDrags() {
        show(enabled = false)
        // With enabled set to false, the same drag and release leave offset at 0 and never call
        // onRefresh.
        drag(400f)
        assertEquals(0f, state.offset, 0.5f)
        release()
        assertEquals(0, refreshes)
    }
}
