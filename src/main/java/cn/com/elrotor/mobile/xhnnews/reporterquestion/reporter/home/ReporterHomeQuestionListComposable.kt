/*
 * Shows a model's displayed items as a scrolling list, or a centered placeholder image when it
 * holds none. When items are present, the list can be wrapped in pull-to-refresh, which calls
 * refresh() and reads isRefreshing() for its state. LoadMoreLazyColumn renders each row and
 * appends a footer while canLoadMore() is true. It also hands the same LazyListState to
 * LoadMoreListHandler so that scrolling can trigger loadNextPage(). Passing one state object
 * through every branch keeps the scroll position and load-more detection tied together.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.R
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout

@Composable
fun ReporterHomeQuestionListComposable(
        tempComposableModel: MvvmBaseComposableModel<BaseComposableModel>,
        lazyListState: LazyListState = rememberLazyListState(),
        hasHeaderView: Boolean = true
) {
    // When the list is empty, no refresh gesture or paging handler is composed, so the placeholder
    // by itself cannot start a reload.
    if (tempComposableModel.displayedItems.isNotEmpty()) {
        if (hasHeaderView) {
            // Only this branch adds pull-to-refresh; when hasHeaderView is false, the bare list is
            // shown instead.
            SwipeRefreshLayout(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    refreshing = tempComposableModel.isRefreshing(),
                    onRefresh = {
                        tempComposableModel.refresh()
                    },
                    indicator = ComposableSingletonsReporterHomeQuestionListComposableKt.refreshHeader
            ) {
                LoadMoreLazyColumn(tempComposableModel = tempComposableModel, lazyListState = lazyListState)
            }
        } else {
            LoadMoreLazyColumn(tempComposableModel = tempComposableModel, lazyListState = lazyListState)
        }
    } else {
        Box(modifier = Modifier.fillMaxSize()) {
            Image(
                    painter = painterResource(id = R.mipmap.tips_no_data),
                    contentDescription = "",
                    modifier = Modifier.height(dimenDp(210)).width(dimenDp(210)).align(Alignment.Center),
                    contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
fun LoadMoreLazyColumn(
        tempComposableModel: MvvmBaseComposableModel<BaseComposableModel>,
        lazyListState: LazyListState = rememberLazyListState()
) {
    // Read during composition so that the per-row renderer receives a Context it can use from its
    // click handling.
    val context = LocalContext.current
    // key = null makes Compose key rows by position. contentType is each item's class name, so two
    // rows of the same model class share one type and can reuse each other's layouts.
    LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            verticalArrangement = Arrangement.Top,
            content = {
                val displayedItems = tempComposableModel.displayedItems
                items(
                        count = displayedItems.size,
                        key = null,
                        itemContent = { index -> ReporterHomeQuestionListComposableLoadMoreLazyColumnLambdaLambdaInlinedItemsDefaultClosure13x12x3(displayedItems, context).renderQuestionItem(this, index) },
                        contentType = ReporterHomeQuestionListItemKeyNullable(
                                { item: BaseComposableModel -> item.javaClass.name },
                                displayedItems
                        )
                )

                //loadMore view
                if (tempComposableModel.canLoadMore()) {
                    // The footer is its own item after the rows, so while canLoadMore() is true
                    // the list holds displayedItems.size + 1 entries.
                    item(content = ComposableSingletonsReporterHomeQuestionListComposableKt.loadMoreFooter)
                }
            }
    )
    // Composed beside the LazyColumn rather than inside it, and it watches the shared state; its
    // onLoadMore callback asks the model for the next page.
    LoadMoreListHandler(lazyListState, onLoadMore = {
        tempComposableModel.loadNextPage()
    })
}
