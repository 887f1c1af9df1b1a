/*
 * Builds a pull-to-refresh container: it measures the indicator's pixel height, derives the
 * resting offset and the trigger distance from that height, and passes both into a
 * SwipeRefreshState. Nested scroll events go through SwipeRefreshNestedScrollConnection, which
 * gets the latest onRefresh. The indicator and the content are both shifted by state.offset, with
 * the indicator placed one indicator height higher. When refreshing stops, the effect below
 * settles the offset.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToPixels

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 刷新Compose组件
 *
 * @param refreshing 正在刷新状态
 * @param onRefresh  下拉刷新回调过程
 * @param modifier 修改器
 * @param enabled 是否开启刷新，开启后才能监听swipe事件
 * @param dragMultiplier 指示器高度的倍数，作为刷新时指示器停留的偏移量
 * @param refreshTriggerMultiplier 标识触摸点下拉多远触发刷新回调
 * @param indicatorHeightProvider 大于0时，刷新结束后先展示刷新结果再收起
 * @param indicator 加载组件接管的回调，@param state 是[SwipeRefreshState] 通过它可监听状态
 * @param content 通过 “content” 返回的组件将随着swipe出现移动效果
 */
@Composable
fun SwipeRefreshLayout(
    /**
     * 指示器顶部内边距
     */
    indicatorPadding: Dp = 0.dp,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    dragMultiplier: Float = 1f,
    refreshTriggerMultiplier: Float = 1.5f,
    indicatorHeightProvider: () -> Int = { 0 },
    indicator: @Composable (state: SwipeRefreshState) -> Unit,
    content: @Composable () -> Unit
) {
    val updateRefresh by rememberUpdatedState(newValue = onRefresh)
    val coroutineScope = rememberCoroutineScope()
    // Starts at 1 until the first layout; onIndicatorPositioned then writes the measured height,
    // which recomposes and recomputes offset and trigger.
    val indicatorHeight = remember { mutableStateOf(1) }
    val offset = indicatorHeight.value * dragMultiplier -
            (if (ComposeBaseApplication.isChannelNine) intDpToPixels(0) else 0)
    // With a 100 px indicator and the default 1.5 multiplier, a pull of 150 px is needed to
    // trigger.
    val trigger = indicatorHeight.value * refreshTriggerMultiplier
    val state = rememberSwipeRefreshState(
        isRefreshing = refreshing,
        indicatorOffset = offset,
        triggerDistance = trigger,
        count = indicatorHeightProvider
    )

    // Keyed on both flags, so it restarts whenever refreshing ends or a swipe starts or stops; it
    // does nothing while refreshing.
    LaunchedEffect(key1 = state.isRefreshing, key2 = state.isSwipeInProgress) {
        if (!state.isRefreshing) {
            if (state.isSwipeInProgress) {
                state.animateOffsetTo(offset)
            } else {
                if (state.count() > 0) {
//                设定当前的状态为刷新完成
                    state.setRefreshState(RefreshHeaderState.ShowRefreshResult)
                    // Launched in the composable's scope rather than the effect's own scope, so
                    // restarting the effect does not cancel the delayed retraction.
                    coroutineScope.launch {
                    // 停留1s
                        delay(1000)
                        state.animateOffsetTo(0f)
                    }
                } else {
                    state.animateOffsetTo(0f)
                }
            }
        }
    }

    // Created once per state and scope; the lambda reads onRefresh through rememberUpdatedState,
    // so a new onRefresh lambda does not recreate the connection.
    val refreshNestedScrollConnection = remember(state, coroutineScope) {
        SwipeRefreshNestedScrollConnection(state, coroutineScope) { updateRefresh() }
    }

    // Written on every recomposition so the connection always uses the current flag and offset.
    refreshNestedScrollConnection.enabled = enabled
    refreshNestedScrollConnection.indicatorOffset = offset

    Box(modifier = modifier.nestedScroll(refreshNestedScrollConnection),
        contentAlignment = Alignment.Center) {
        var _modifier = Modifier.padding(top = indicatorPadding)
            .onGloballyPositioned { indicatorHeight.onIndicatorPositioned(it) }
        // 指示器未完全拉出时裁剪
        if (state.isIndicatorAboveContent(indicatorHeight.value)) {
            _modifier = _modifier.clipToBounds()
        }
        Box(modifier = _modifier
                        .offset { indicatorHeight.indicatorOffset(state, this) }
                        .zIndex(0f),
            contentAlignment = Alignment.Center) {
            indicator(state)
        }

        Box(modifier = Modifier.offset { contentOffset(state, this) },
            contentAlignment = Alignment.Center) {
            content()
        }
    }
}

/**
 * y = offset − height keeps the indicator's bottom at the content's top: offset 0 with height 100
 * gives y −100, and offset 100 gives y 0.
 */
private fun MutableState<Int>.indicatorOffset(
    state: SwipeRefreshState,
    density: Density
) = IntOffset(x = 0, y = state.offset.toInt() - value)

/**
 * The content moves down by the full swipe offset.
 */
private fun contentOffset(
    state: SwipeRefreshState,
    density: Density
) = IntOffset(x = 0, y = state.offset.toInt())

private fun SwipeRefreshState.isIndicatorAboveContent(indicatorHeight: Int): Boolean =
    offset < indicatorHeight

/**
 * Stores the height in pixels; writing this state triggers the recomposition that updates offset
 * and trigger.
 */
private fun MutableState<Int>.onIndicatorPositioned(coordinates: LayoutCoordinates) {
    coordinates.size.height.let { value = it }
}
