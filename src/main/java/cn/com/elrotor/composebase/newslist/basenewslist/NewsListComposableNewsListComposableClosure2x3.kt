/*
 * Draws a pull-to-refresh news list and attaches its scroll, paging and lifecycle side effects to
 * a BaseNewsListViewModel. Each invoke reads the model's refreshing flag and builds a
 * SwipeRefreshLayout. Its indicator shows the optional header, and its content gets the status,
 * params, grid and list states, items and item renderer. Handlers and effects are registered after
 * that. The scroll listener and load-more handler both read model.scrollState, which a lifecycle
 * observer sets to null when the owner is destroyed. Load-more requests go through loadNextPage,
 * so paging and its tracking event happen only when the model reports it is refreshable.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.newslist.basenewslist.composables.ScrollListenerHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout

internal class NewsListComposableNewsListComposableClosure2x3(
    private val model: BaseNewsListViewModel,
    private val indicatorHeight: Float,
    private val params: NewsListParams?,
    private val status: State<ComposableStatus>,
    private val header: (@Composable () -> Unit)?,
    private val gridState: LazyGridState,
    private val models: SnapshotStateList<BaseComposableModel>,
    private val itemContent: @Composable (
        BaseComposableModel,
        @Composable (BaseComposableModel) -> Unit
    ) -> Unit,
    private val listState: LazyListState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read once per composition and passed to the layout as its refreshing flag; the first
        // LaunchedEffect below calls isRefreshing() again for its key.
        val isRefreshing: Boolean = model.isRefreshing()
        // indicatorHeight is used twice, as the indicator padding and as the dp value passed to
        // the content, so both move together when it changes.
        SwipeRefreshLayout(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            indicatorPadding = indicatorHeight.dp,
            refreshing = isRefreshing,
            onRefresh = { model.refresh() },
            indicatorHeightProvider = { model.getInitialIndex() },
            indicator = { NewsListComposableNewsListComposableClosure2x3x3(header)(it) },
            content = { NewsListComposableNewsListComposableClosure2x3x4(
                status,
                params,
                model,
                gridState,
                indicatorHeight.dp,
                models,
                itemContent,
                listState
            )() }
        )
        ScrollListenerHandler(
            state = model.scrollState,
            scrollListener = { scrollY, offset -> model.onScrolled(scrollY, offset) }
        )
        // Load-more does not reach the model directly but goes through loadNextPage, which applies
        // the refreshable check and the tracking.
        LoadMoreListHandler(
            state = model.scrollState,
            onLoadMore = { loadNextPage(model, params) }
        )
        // Keyed by the refreshing value, this effect is cancelled and relaunched whenever that
        // value differs from the previous composition.
        LaunchedEffect(
            key1 = model.isRefreshing(),
            block = NewsListComposableNewsListComposableClosure2x3x7x1(model, params)
        )
        // Reading status.value for the key makes this composition depend on the status state, and
        // each new status relaunches the block with the same params and model.
        LaunchedEffect(
            key1 = status.value,
            block = NewsListComposableNewsListComposableClosure2x3x8x1(params, status, model)
        )
        val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
        // Keyed by the owner, so a new owner disposes the old registration and adds a fresh
        // observer; the returned dispose result is built from this owner and observer.
        DisposableEffect(
            key1 = lifecycleOwner,
            effect = {
                // Releases the view model's scroll state once the owner is destroyed
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        model.scrollState = null
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                NewsListComposableNewsListComposableInvokeLambdaLambdaInlinedOnDisposeClosure2x3x13x12x1(
                    lifecycleOwner,
                    observer
                )
            }
        )
    }

    /**
     * Does nothing unless model.isRefreshable() is true. Otherwise it asks for the next page and,
     * when params exist, logs a load-more event with title and class id, either of which may be
     * null. The non-null assertion throws if the application instance is unset.
     */
    private fun loadNextPage(model: BaseNewsListViewModel, params: NewsListParams?) {
        if (model.isRefreshable()) {
            model.loadNextPage()
            if (params != null) {
                ComposeBaseApplication
                    .instance!!.trackEvent(
                        "news_list_loadmore",
                        mapOf(
                            "title" to params.title,
                            "class_id" to params.classId
                        )
                    )
            }
        }
    }
}
