/*
 * Shows a paged list held by an MVVM composable model. CommonListComposable hands Tips the model's
 * view status, error message and refresh action, then draws LoadMoreLazyColumn with or without a
 * swipe-to-refresh wrapper. LoadMoreLazyColumn draws the model's displayed items in a LazyColumn
 * and passes the same LazyListState to LoadMoreListHandler, whose onLoadMore callback calls
 * loadNextPage. buildItems draws each item through the service registered for its class name and
 * adds a loading footer while more pages can be loaded.
 */
package cn.com.elrotor.composebase.newslist.commonlist

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips

@Composable
fun CommonListComposable(
    tempComposableModel: MvvmBaseComposableModel<BaseComposableModel>,
    state: LazyListState = rememberLazyListState(),
    swipeRefreshEnabled: Boolean = true
) {
    // The error message goes in as a lambda, so it is read when Tips calls it rather than when
    // this call is made.
    Tips(
        viewStatus = tempComposableModel.viewStatus,
        refresh = { tempComposableModel.refresh() },
        { tempComposableModel.errorMessage },
        false,
        true
    ) {
        // Both branches draw the same column with the same state, so this flag only adds or
        // removes the refresh wrapper.
        if (swipeRefreshEnabled) {
            SwipeRefreshLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                refreshing = tempComposableModel.isRefreshing(),
                onRefresh = { tempComposableModel.refresh() },
                indicator = ComposableSingletons.refreshHeader,
            ) {
                LoadMoreLazyColumn(tempComposableModel, state)
            }
        } else {
            LoadMoreLazyColumn(tempComposableModel, state)
        }
    }
}

@Composable
fun LoadMoreLazyColumn(
    tempComposableModel: MvvmBaseComposableModel<BaseComposableModel>,
    state: LazyListState = rememberLazyListState(),
) {
    LazyColumn(modifier = Modifier.fillMaxSize(), state) {
        buildItems(model = tempComposableModel, lazyColumnScope = this)
    }
    // This handler gets the same state object as the column above, so it follows that column's
    // real scroll position.
    LoadMoreListHandler(state, onLoadMore = { tempComposableModel.loadNextPage() })
}

private fun buildItems(
    model: MvvmBaseComposableModel<BaseComposableModel>,
    lazyColumnScope: LazyListScope
) {
    model.displayedItems.let { items ->
        // Each item is rendered by the service registered for its model class
        lazyColumnScope.items(items, contentType = { it.javaClass.name }) { item ->
            NewsListComposableServiceManager.getService(item.javaClass.name)
                ?.ComposableItem(item)
        }
    }

    // The footer is one extra item placed after all displayed items. It is only added while
    // canLoadMore returns true.
    if (model.canLoadMore()) {
        lazyColumnScope.item {
            loadMoreItemTips(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                title = "正在加载更多内容"
            )
        }
    }
}
