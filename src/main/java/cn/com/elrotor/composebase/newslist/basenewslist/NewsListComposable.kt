/*
 * Builds a news list screen from a view model. It may schedule a delayed refresh when the list is
 * shown again after its refresh interval, wraps the content in the app theme, and hands the view
 * model's items and status to Tips, which shows the list through a closure built from the
 * parameters. It also provides a frame-rate counter that samples frame timestamps and displays
 * frames per second.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.composebase.tips.Tips
import kotlinx.coroutines.delay
import java.util.Objects

/**
 * The refresh check runs on every recomposition, and reading isVisible makes a change to
 * ON_RESUMED recompose and re-evaluate it. A lastRefreshTime of zero or less skips the automatic
 * refresh.
 */
@Composable
fun NewsListComposable(
    offset: Float = 0f,
    viewModel: BaseNewsListViewModel,
    params: NewsListParams? = null,
    isVisible: State<ComposableStatus>, // 是否可见
    state: LazyListState? = rememberLazyListState(),
    gridState: LazyGridState? = rememberLazyGridState(),
    enablePullRefresh: Boolean = true,
    header: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
    lazyColumnItemWrapper: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit // lazy column item 外层包装
) {
    // 读取可见状态，使其变化时重组
    Objects.toString(isVisible.value)
    // 距上次刷新超过刷新间隔且页面可见时，延迟刷新
    if (viewModel.lastRefreshTime > 0L &&
        System.currentTimeMillis() - viewModel.lastRefreshTime > viewModel.getRefreshIntervalMillis() &&
        isVisible.value == ComposableStatus.ON_RESUMED
    ) {
        // The constant key launches the effect once while the condition stays true. It is
        // cancelled if the condition turns false before 500 ms pass, and relaunched if the
        // condition becomes true again.
        LaunchedEffect(true) {
            delay(500L)
            viewModel.refresh()
        }
    }
    XhnTheme {
        // rememberCoroutineScope gives the same scope across recompositions and cancels it when
        // this leaves composition, so work in the view model's scope stops with the screen.
        viewModel.scope = rememberCoroutineScope()
        val items = viewModel.displayedItems

        val viewStatus = viewModel.viewStatus
        // Null list or grid states fall back to states remembered here.
        val closure = NewsListComposableNewsListComposableClosure2x3(
            viewModel,
            offset,
            params,
            isVisible,
            header,
            gridState ?: rememberLazyGridState(),
            items,
            lazyColumnItemWrapper,
            state ?: rememberLazyListState()
        )
        val content: @Composable () -> Unit = { closure() }
        Tips(
            viewStatus,
            { viewModel.refresh() },
            { viewModel.errorMessage },
            enablePullRefresh,
            params?.canLoadmoreWhenLoadFailed ?: false,
            footer,
            content
        )
    }
}

/**
 * Frame counting uses remembered state, so assigning fps recomposes the text.
 */
@Composable
fun FpsMonitor(modifier: Modifier) {
    var frameCount by remember { mutableStateOf(0) }
    var fps by remember { mutableStateOf(0) }
    var lastFrameTime by remember { mutableStateOf(0L) }

    VocText(
        text = "Fps: $fps",
        modifier = modifier.width(60.dp),
        color = Color.White,
        style = MaterialTheme.typography.bodyMedium
    )

    // Runs once per entry into composition and suspends on each frame until the composable leaves
    // composition.
    LaunchedEffect(Unit) {
        while (true) {
            withFrameMillis { frameTimeMillis ->
                frameCount++
                // 每 5 帧统计一次帧率
                if (frameCount == 5) {
                    val duration = frameTimeMillis - lastFrameTime
                    // Five frames over 83 ms gives 5000 / 83 = 60 by integer division.
                    fps = (5000 / duration).toInt()
                    lastFrameTime = frameTimeMillis
                    frameCount = 0
                }
            }
        }
    }
}
