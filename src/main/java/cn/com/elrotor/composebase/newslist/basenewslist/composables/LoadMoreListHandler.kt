/*
 * Watches a lazy list or grid and calls a load-more callback when its last item comes into view. A
 * derived state computes whether the last item is visible, and a snapshot flow of that value is
 * deduplicated and handed to LoadMoreCollector. The callback therefore fires once each time the
 * value turns true, not on every frame while the last item stays visible. Other scrollable states
 * yield Unit and never trigger loading. A separate composable draws the centered gray loading
 * footer.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.composables

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * description: 列表上拉加载的时机处理
 */
@Composable
fun LoadMoreListHandler(state: ScrollableState?, onLoadMore: () -> Unit) {

    // derivedStateOf re-evaluates when the layout info read inside changes, but notifies readers
    // only when the result itself changes.
    val isLastVisible = remember { derivedStateOf { isLastItemVisible(state) } }
    // The key is the remembered object, so the collector is launched once and survives
    // recompositions.
    LaunchedEffect(isLastVisible) {
        snapshotFlow { isLastVisible.value }.distinctUntilChanged().collect(LoadMoreCollector(onLoadMore)) // snapshotFlow方法会对Compose中的监听对象进行封装
    }
}

private fun isLastItemVisible(state: ScrollableState?): Any {
    when (state) {
        is LazyGridState -> {
            val layoutInfo = state.layoutInfo
            // Example: 20 items with index 19 visible gives 19 == 19, true; an empty list gives 0
            // == -1, false.
            return (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) == layoutInfo.totalItemsCount - 1
        }
        is LazyListState -> {
            val layoutInfo = state.layoutInfo
            return (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) == layoutInfo.totalItemsCount - 1
        }
        else -> {
            // Unit never equals true, so a null or other state never triggers loading.
            return Unit
        }
    }
}

@Composable
fun loadMoreComposable() {
    // 加载更多
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        VocText(
            text = "加载中，请稍候...",
            modifier = Modifier.padding(13.intDpToDimen()),
            color = Color.Gray,
            fontSize = 14.sp
        )
    }
}
