/*
 * Builds a full-screen vertical scroller in which a measured header scrolls away above a child
 * area, sized from the viewport, that hosts the child's lazy list. The same scroll state is shared
 * with a custom fling behavior and a nested-scroll connection, so parent and child scrolling are
 * coordinated. The fling behavior also reads the header height and the child list state. The
 * header's pixel height is recorded after layout and serves as the threshold at which the layout
 * counts as sticky. Scroll position also drives the status bar colour of the hosting Activity,
 * whose window is made edge-to-edge.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * @param applyStatusBarPadding 是否在根布局给一个状态栏的padding
 */
@Composable
fun ParentPriorScrollColumn(
    getChildLazyListState: () -> LazyListState,
    topContent: @Composable () -> Unit = {},
    headerSpacer: Boolean = true,
    applyStatusBarPadding: Boolean = false,
    onTopChanged: ((Boolean) -> Unit)? = null,
    onStickyChanged: ((Boolean) -> Unit)? = null,
    header: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The cast throws a ClassCastException if the composition's context is not an Activity.
    val activity = LocalContext.current as Activity
    val view = LocalView.current
    // This runs on every recomposition, not inside an effect; once content draws under the status
    // bar, the spacer and child height below must account for its height.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    val window = activity.window
    LaunchedEffect(window) {
        // This runs once per window; the scroll effects below overwrite the colour afterwards.
        window.statusBarColor = Color.White.toArgb()
    }
    WindowInsetsControllerCompat(window, view).let {
        it.isAppearanceLightStatusBars = true
    }
    // This is the same window object as window; the two effects at the end write to it.
    val systemUiController = activity.window
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // This holds the header's height in pixels, written by onGloballyPositioned after layout.
    var currentValue by remember {
        mutableIntStateOf(0)
    }
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    BoxWithConstraints(
        modifier = (if (applyStatusBarPadding) Modifier.statusBarsPadding() else Modifier)
            .fillMaxSize()
    ) {
        // The fling behavior receives lambdas rather than values, so it reads the latest header
        // height and child list state when a fling happens.
        Column(
            modifier = Modifier
                .verticalScroll(
                    scrollState,
                    flingBehavior = ExtraParentDownFlingTransferToChildFlingBehavior(
                        activity,
                        coroutineScope,
                        scrollState,
                        { currentValue },
                        { getChildLazyListState() }
                    ),
                )
                .nestedScroll(
                    ParentPriorScrollNestedScrollConnection(
                        scrollState,
                        coroutineScope
                    ),
                )
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // In the Box, topContent is drawn underneath the header and child column, which
            // overlay it.
            Box {
                topContent()
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (headerSpacer) {
                        Spacer(modifier = Modifier.height(statusBarHeight))
                    }
                    Column(
                        modifier = Modifier.onGloballyPositioned {
                            // This is only the header's height: the status-bar spacer above it is
                            // excluded.
                            currentValue = it.size.height
                        },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        header()
                    }

                    //child
                    Column(
                        modifier = Modifier.height(this@BoxWithConstraints.maxHeight - statusBarHeight),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The child column's height is maxHeight minus the status bar height, e.g.
                        // 800dp − 24dp = 776dp. This lets it fill the visible area once the header
                        // has scrolled away.
                        content()
                    }
                }
            }
        }
    }

    // This relaunches on every change of scroll offset and does nothing if onStickyChanged is
    // null. With currentValue 600, an offset of 599 reports false and sets white, while 600
    // reports true and sets black.
    LaunchedEffect(scrollState.value) {
        onStickyChanged?.run {
            if (scrollState.value < currentValue) {
                onStickyChanged(false)
                systemUiController.statusBarColor = Color.White.toArgb()
            } else {
                onStickyChanged(true)
                systemUiController.statusBarColor = Color.Black.toArgb()
            }
        }
    }

    // This relaunches only when the scroller leaves or returns to its top. If onTopChanged is
    // given, only the callback runs and the status bar colour is left as is. Both effects write
    // the colour, so the one that runs last wins.
    LaunchedEffect(scrollState.canScrollBackward) {
        onTopChanged?.run {
            onTopChanged.invoke(scrollState.canScrollBackward)
        } ?: run {
            if (scrollState.canScrollBackward) {
                systemUiController.statusBarColor = Color.Black.toArgb()
            } else {
                systemUiController.statusBarColor = Color.White.toArgb()
            }
        }
    }
}
