/*
 * Draws one group's followed-account list in a full-screen LazyColumn whose scroll state the
 * caller owns. Rows come from viewModel.displayedItems, and a footer is added while
 * viewModel.canLoadMore() is true.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager

/**
 * 分组下的媒体号列表：每项按其列表插件绘制，还能加载更多时以"加载中"结尾
 */
@Composable
fun XinHuNanHaoFocusListComposableContent(
    lazyListState: LazyListState,
    viewModel: XinHuNanHaoFocusListViewModel
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
        // The row's class name picks its registered list plugin. An item whose class has no plugin
        // draws nothing.
        items(viewModel.displayedItems) { item ->
            NewsListComposableServiceManager.getService(item.javaClass.name)?.ComposableItem(item)
        }
        if (viewModel.canLoadMore()) {
            // The footer is added as the last item only while more pages remain, so a finished
            // list ends at its final row.
            item(content = `ComposableSingletons$XinHuNanHaoFocusListComposableKt`.loadingFooter)
        }
    }
}
