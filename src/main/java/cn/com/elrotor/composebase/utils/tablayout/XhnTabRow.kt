/*
 * A scrollable Compose tab row and its helpers. TabPosition records where each tab was placed. The
 * default divider and indicator draw plain bars. Two modifiers move an indicator: one animates it
 * when the selection changes, the other follows a pager while it is dragged. XhnTabRow measures
 * its tabs in a SubcomposeLayout and places them left to right. It then subcomposes the divider
 * and indicator with the positions it has just computed, so the indicator slot always sees the
 * current layout. Tab centres and the visible width are stored in remembered holders during
 * layout. A LaunchedEffect reads them to scroll the selected tab toward the middle.
 */
package cn.com.elrotor.composebase.utils.tablayout

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Where one tab sits in its row: [left] edge and [width].
 */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {
    /**
     * Computed on each read, so it always equals left plus width; e.g. left 16.dp and width 48.dp
     * give 64.dp.
     */
    val right: Dp get() = left + width
}

/**
 * Default content for the row's slots; callers can pass their own composables instead.
 */
object XhnTabRowDefaults {
    /** The line under a tab row. */
    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = 1.dp,
        color: Color = Color(0x1F000000)
    ) {
        // Fills the width it is given; XhnTabRow measures it at the full content width and places
        // it on the bottom edge.
        Box(
            modifier
                .fillMaxWidth()
                .height(thickness)
                .background(color)
        )
    }

    /** The bar under the selected tab. */
    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        height: Dp = 3.dp,
        color: Color = LocalContentColor.current
    ) {
        // Fills the width it is given, so its width and x position come from the modifier, such as
        // the one tabIndicatorOffset supplies.
        Box(
            modifier
                .fillMaxWidth()
                .height(height)
                .background(color)
        )
    }
}

/**
 * Places an indicator under [currentTabPosition], moving and resizing it with an animation when
 * the selection changes.
 */
fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier = composed {
    // Width and left edge animate separately but with the same 250 ms tween, so the bar slides and
    // stretches in step.
    val currentTabWidth by animateDpAsState(
        targetValue = currentTabPosition.width,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = "tabWidth"
    )
    val indicatorOffset by animateDpAsState(
        targetValue = currentTabPosition.left,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = "tabOffset"
    )
    // The order matters: wrapContentSize lets the inner bar be narrower than the full-width slot
    // and anchors it bottom-start, and offset and width then act on that bar rather than on the
    // full-width box.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(currentTabWidth)
}

/**
 * Places an indicator under the tab of [pagerState]'s page, following the pager while it is
 * dragged between pages.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.pagerTabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
    pageIndexMapping: (Int) -> Int = { it },
): Modifier = layout { measurable, constraints ->
    if (tabPositions.isEmpty()) {
        // A zero-height layout with nothing placed, so an empty row shows no indicator and the
        // indexing below cannot run on an empty list.
        layout(constraints.maxWidth, 0) {}
    } else {
        // Clamps the mapped page to the last tab; e.g. with 5 pages but 3 tabs, pages 2 to 4 all
        // sit under tab 2.
        val currentPage = minOf(tabPositions.lastIndex, pageIndexMapping(pagerState.currentPage))
        val currentTab = tabPositions[currentPage]
        val previousTab = tabPositions.getOrNull(currentPage - 1)
        val nextTab = tabPositions.getOrNull(currentPage + 1)
        // Signed drag progress away from the current page: positive means toward the next page and
        // negative toward the previous one, within about -0.5 to 0.5.
        val fraction = pagerState.currentPageOffsetFraction
        // The width moves toward the neighbour being dragged to; e.g. current 60.dp, next 100.dp
        // and fraction 0.25 give 70.dp before rounding to px. At either end, where there is no
        // neighbour, the current tab's width is kept.
        val indicatorWidth = if (fraction > 0 && nextTab != null) {
            lerp(currentTab.width, nextTab.width, fraction).roundToPx()
        } else if (fraction < 0 && previousTab != null) {
            lerp(currentTab.width, previousTab.width, -fraction).roundToPx()
        } else {
            currentTab.width.roundToPx()
        }
        // The left edge follows the same rule as the width, so both track the drag together; e.g.
        // left 0.dp, next left 60.dp and fraction 0.25 give 15.dp.
        val indicatorOffset = if (fraction > 0 && nextTab != null) {
            lerp(currentTab.left, nextTab.left, fraction).roundToPx()
        } else if (fraction < 0 && previousTab != null) {
            lerp(currentTab.left, previousTab.left, -fraction).roundToPx()
        } else {
            currentTab.left.roundToPx()
        }
        // An exact width forces the indicator to the interpolated size; its height may be anything
        // up to the incoming maximum.
        val placeable = measurable.measure(
            Constraints(
                minWidth = indicatorWidth,
                maxWidth = indicatorWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight
            )
        )
        // The height is at least minHeight, and the bar is pushed to the bottom; e.g. minHeight 48
        // px and a 3 px bar give a 48 px layout with the bar at y 45.
        layout(constraints.maxWidth, maxOf(placeable.height, constraints.minHeight)) {
            placeable.placeRelative(indicatorOffset, maxOf(constraints.minHeight - placeable.height, 0))
        }
    }
}

/**
 * Keys that keep each subcomposed slot's composition separate within one layout pass.
 */
private enum class TabSlots { Tabs, Divider, Indicator }

/**
 * 可滚动的 tab 栏: the tabs keep their own widths, [spacing] apart, with [edgePadding] before the
 * first and after the last; when they are wider than the row it scrolls, and the selected tab is
 * scrolled into the middle. [backgroundColor] is the older name of [containerColor].
 */
@Composable
fun XhnTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.White,
    backgroundColor: Color = containerColor,
    contentColor: Color = Color.Black,
    edgePadding: Dp = 0.dp,
    spacing: Dp = 0.dp,
    indicatorHeight: Dp = 2.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        if (selectedTabIndex in tabPositions.indices) {
            // Drawn only when the index is in range, so -1 or any out-of-range selection shows no
            // indicator.
            XhnTabRowDefaults.Indicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                height = indicatorHeight
            )
        }
    },
    divider: @Composable () -> Unit = { XhnTabRowDefaults.Divider() },
    tabs: @Composable () -> Unit
) {
    // The scroll position survives recomposition and is shared by horizontalScroll and the
    // LaunchedEffect below.
    val scrollState = rememberScrollState()
    // pixel centre of each tab and the visible row width, from the last layout pass
    val tabCentersHolder = remember { arrayOfNulls<IntArray>(1) }
    // These are plain remembered arrays, not state. Writing them during layout triggers no
    // recomposition; the effect simply reads whatever the last pass left.
    val rowWidthHolder = remember { IntArray(1) }
    // backgroundColor defaults to containerColor, so passing only containerColor still colours the
    // row. When both are passed, backgroundColor is the one used.
    Box(modifier = modifier.background(backgroundColor)) {
        // Tabs, divider and indicator read contentColor as LocalContentColor, which also supplies
        // the defaults of XhnTab and Indicator.
        androidx.compose.runtime.CompositionLocalProvider(LocalContentColor provides contentColor) {
            // wrapContentSize lets the content be wider than the row, which gives horizontalScroll
            // a range. Content narrower than the row is kept at the start.
            SubcomposeLayout(
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(align = Alignment.CenterStart)
                    .horizontalScroll(scrollState)
                    .selectableGroup()
                    .clipToBounds()
            ) { constraints ->
                val padding = edgePadding.roundToPx()
                // The gap goes only between tabs, never before the first or after the last.
                val gap = spacing.roundToPx()
                // Tabs are subcomposed first, so their sizes decide the height and width before
                // the divider and indicator exist.
                val tabMeasurables = subcompose(TabSlots.Tabs, tabs)
                // A fixed incoming height is used as it is. Otherwise the row takes the tallest
                // tab's intrinsic height, clamped to the constraints, or 0 when there are no tabs.
                val layoutHeight = if (constraints.hasBoundedHeight && constraints.minHeight == constraints.maxHeight) {
                    constraints.maxHeight
                } else {
                    tabMeasurables.maxOfOrNull { it.maxIntrinsicHeight(Constraints.Infinity) }
                        ?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: 0
                }
                // Each tab gets exactly the row height and an unbounded width, so it keeps its own
                // width.
                val tabConstraints = Constraints(minHeight = layoutHeight, maxHeight = layoutHeight)
                val tabPlaceables = tabMeasurables.map { it.measure(tabConstraints) }
                // E.g. tabs 80, 60 and 100 px wide with a 10 px gap: 240 + 2 × 10 = 260 px.
                val tabsWidth = tabPlaceables.sumOf { it.width } + gap * max(0, tabPlaceables.size - 1)
                // edgePadding is added on both sides; e.g. 16 px of padding around 260 px of tabs
                // gives 292 px, raised to minWidth if that is larger.
                val layoutWidth = max(padding * 2 + tabsWidth, constraints.minWidth)
                layout(layoutWidth, layoutHeight) {
                    val tabPositions = mutableListOf<TabPosition>()
                    val centers = IntArray(tabPlaceables.size)
                    var left = padding
                    tabPlaceables.forEachIndexed { index, it ->
                        it.placeRelative(left, 0)
                        tabPositions.add(TabPosition(left = left.toDp(), width = it.width.toDp()))
                        // Centre in content pixels; e.g. left 16 and width 80 give 56.
                        centers[index] = left + it.width / 2
                        left += it.width + gap
                    }
                    tabCentersHolder[0] = centers
                    // The content width minus the scroll range is the visible width; e.g. 292 px
                    // of content with maxValue 92 gives 200 px.
                    rowWidthHolder[0] = layoutWidth - scrollState.maxValue
                    // The divider is measured at the full content width and placed on the bottom
                    // edge, so it scrolls with the tabs.
                    subcompose(TabSlots.Divider, divider).forEach {
                        val placeable = it.measure(
                            constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
                        )
                        placeable.placeRelative(0, layoutHeight - placeable.height)
                    }
                    // The indicator slot gets the whole content area at a fixed size, plus the
                    // positions just collected. It is placed after the divider, so it draws on
                    // top.
                    subcompose(TabSlots.Indicator) { indicator(tabPositions) }.forEach {
                        it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                    }
                }
            }
        }
    }
    // Brings the selected tab into the middle of the row, as far as the scroll range allows.
    LaunchedEffect(selectedTabIndex) {
        // Keyed only on selectedTabIndex, so it runs again when the index changes but not when the
        // tabs or their widths change. It returns early if no layout has stored centres yet or if
        // the index has no tab.
        val centers = tabCentersHolder[0] ?: return@LaunchedEffect
        val center = centers.getOrNull(selectedTabIndex) ?: return@LaunchedEffect
        // Centres the tab in the visible row; e.g. centre 56 in a 200 px row gives -44, clamped to
        // 0; centre 250 gives 150, clamped to a maxValue of 92.
        val target = (center - rowWidthHolder[0] / 2).coerceIn(0, scrollState.maxValue)
        // Skips the animation when the row is already at the target.
        if ((scrollState.value - target).absoluteValue > 0) {
            scrollState.animateScrollTo(target)
        }
    }
}

/**
 * The same tab bar as [XhnTabRow], under its scrollable name.
 */
@Composable
fun XhnScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = Color.White,
    contentColor: Color = Color.Black,
    edgePadding: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        if (selectedTabIndex in tabPositions.indices) {
            // Uses Indicator's default 3 dp height, since this wrapper has no indicatorHeight
            // parameter.
            XhnTabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
        }
    },
    divider: @Composable () -> Unit = { XhnTabRowDefaults.Divider() },
    tabs: @Composable () -> Unit
) {
    // backgroundColor follows containerColor, spacing stays at 0 dp, and indicatorHeight is not
    // passed, so the default indicator is the one built above.
    XhnTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
        tabs = tabs
    )
}

/**
 * One tab with a [text] and/or [icon] slot.
 */
@Composable
fun XhnTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor,
) {
    // Passes every argument straight to Material3 Tab. If unselectedContentColor is left at its
    // default, it equals the selected colour, so selecting a tab does not change its colour.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = text,
        icon = icon,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor
    )
}

/**
 * One tab with free [content].
 */
@Composable
fun XhnTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor,
    content: @Composable ColumnScope.() -> Unit
) {
    // Forwards in the same way as the text-and-icon overload, with content laid out in the Tab's
    // column scope.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor,
        content = content
    )
}
