/*
 * Switches the host Activity window to edge-to-edge with a white status bar and dark icons, then
 * lays out a vertically scrolling column in which a header scrolls away before the inner content
 * takes over. The column's ScrollState is shared by verticalScroll, the fling behavior and
 * ParentPriorScrollNestedScrollConnectionV2. The fling behavior reads the header height and the
 * child LazyListState through lambdas, so it gets the current values each time rather than those
 * from the first composition. The header height is written by a layout callback, so it stays 0
 * until the first layout pass.
 */
package cn.com.elrotor.composebase.composables.parentpriorscrollcolumn

import android.app.Activity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
 * 给子Column使用的领导式滑动 Column
 *
 * @param getChildLazyListState 获取子列表的 LazyListState
 * @param topContent 顶部内容
 * @param showSpacer 是否显示状态栏高度的占位
 * @param applyWindowInsets 是否加上状态栏内边距
 * @param header 领导滑动区域
 * @param content 内部滚动区域
 */
@Composable
fun ParentPriorScrollColumnV2(
    getChildLazyListState: () -> LazyListState,
    topContent: @Composable () -> Unit = {},
    showSpacer: Boolean = true,
    applyWindowInsets: Boolean = false,
    header: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // 状态栏字颜色和背景
    val activity = LocalContext.current as Activity
    (LocalContext.current as Activity).let { context: Activity ->
        WindowCompat.setDecorFitsSystemWindows(
            context.window,
            false
        )
    }
    // LocalContext must be an Activity, or the as casts above throw ClassCastException; these
    // window settings are reapplied on every recomposition.
    activity.window.statusBarColor = Color.White.toArgb()
    // A light status bar appearance asks for dark icons, which stay readable on the white bar set
    // above.
    WindowInsetsControllerCompat(
        activity.window,
        LocalView.current
    ).isAppearanceLightStatusBars = true

    // 状态栏高度
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Header height in pixels, held in state so the fling behavior's lambda reads the latest
    // measured value.
    val headerHeight = remember { mutableIntStateOf(0) }
    // A scope tied to this composable, passed to the fling behavior.
    val coroutineScope = rememberCoroutineScope()
    //滚动状态
    val scrollState: ScrollState = rememberScrollState()
    // 根据 applyWindowInsets 决定是否需要加上状态栏内边距
    BoxWithConstraints((if (applyWindowInsets) Modifier.statusBarsPadding() else Modifier).fillMaxWidth()) {
        // 父级优先的嵌套滑动：先滚动整个 Header，再把滑动交给子列表
        val parentPriorNestedScrollModifier = Modifier
            .verticalScroll(
                scrollState,
                flingBehavior = ExtraParentDownFlingTransferToChildFlingBehavior(
                    activity,
                    coroutineScope,
                    scrollState,
                    { headerHeight.intValue },
                    { getChildLazyListState() }
                )
            )
            .nestedScroll(ParentPriorScrollNestedScrollConnectionV2(scrollState))

        // The scroll range comes to about the header height: with maxHeight 800dp, a 24dp status
        // bar and a 200dp header, the children total 24 + 200 + 776 = 1000dp in an 800dp viewport,
        // so 200dp of scrolling moves the header off and leaves the content filling the screen.
        // Without the spacer, the range shrinks by the status bar height.
        Column(parentPriorNestedScrollModifier) {
            Box(Modifier) {
                // Drawn first, so the column below is painted on top of it.
                topContent()
                Column {
                    // Pushes the header below the status bar, because the window no longer insets
                    // its content.
                    if (showSpacer) {
                        Spacer(
                            Modifier
                                .height(statusBarHeight)
                        )
                    }
                    // onGloballyPositioned reports the size after every layout, so a header that
                    // grows or shrinks updates the stored height.
                    Column(
                        // 记录 header 的高度
                        modifier = Modifier.onGloballyPositioned { it ->
                            headerHeight.intValue = it.size.height
                        }
                    ) {
                        header()
                    }
                    // content 占满除状态栏外的剩余高度
                    Column(
                        Modifier
                            .height(this@BoxWithConstraints.maxHeight - statusBarHeight)
                    ) {
                        // A fixed height of viewport minus status bar gives a scrolling child
                        // bounded height inside verticalScroll.
                        content()
                    }
                }
            }
        }

    }
}
