/*
 * Shows the good-morning broadcast list as a three-column lazy grid built from the model's
 * displayedItems. A full-width footer says loading while more pages remain. The grid state is
 * stored in the model and shared with LoadMoreListHandler, which calls loadNextPage. A
 * LaunchedEffect jumps back to the top when a refresh starts. Each item's key joins its
 * lazyColumnItemsKey with its index in displayedItems.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.toPlayableList

/**
 * 早安播报列表内容
 */
internal class GoodMorningBroadcastComposableGoodMorningBroadcastComposableClosure1x3x2(
    private val model: GoodMorningBroadcastComposableModel,
    private val position: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        val state = rememberLazyGridState().also {
            // This runs on every recomposition, so the model always holds the same state object
            // that the grid and the paging handler use.
            model.scrollState = it
        }

        // 没有数据不进行渲染
        if (model.displayedItems.isNotEmpty()) {

            // Fixed(3) puts three items in each row; with 7 items the rows hold 3, 3 and 1, and
            // then the footer takes its own row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                state = state,
                contentPadding = PaddingValues(horizontal = intDpToDimen(1)),
                content = {
                    populateGrid(model, position, this)
                }
            )

            // 分页加载
            LoadMoreListHandler(
                state = state,
                onLoadMore = {
                    loadMore(model)
                })

            // 刷新后重置滚动状态
            LaunchedEffect(model.isRefreshing()) {
                // The effect restarts each time isRefreshing() changes, and this check makes only
                // the switch into refreshing scroll to item 0.
                if (model.isRefreshing()) {
                    state.scrollToItem(0)
                }
            }
        }
    }

    private fun loadMore(model: GoodMorningBroadcastComposableModel) {
        // All paging goes through the model; this method adds no guard of its own.
        model.loadNextPage()
    }

    companion object {

        private fun populateGrid(
            model: GoodMorningBroadcastComposableModel,
            position: Int,
            lazyVerticalGrid: LazyGridScope
        ) {
            val displayedItems = model.displayedItems
            // Each cell casts its item to AiBroadcastViewModel and passes the whole list as a
            // playable list, so every cell gets the full playback queue.
            lazyVerticalGrid.items(
                count = displayedItems.size,
                key = {
                    createItemKey(model, displayedItems[it])
                },
                contentType = { null },
                itemContent = {

                    val item = displayedItems[it]
                    GoodMorningListItemComposable(
                        item as AiBroadcastViewModel,
                        model.displayedItems.toPlayableList(),
                        position
                    )
                })

            // 底部加载提示占满整行
            lazyVerticalGrid.item(span = { computeItemSpan(this) }) {
                // The footer item is always added but draws nothing once canLoadMore() is false.
                if (model.canLoadMore()) {
                    Box(
                        Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        VocText(
                            "加载中，请稍候...",
                            modifier = Modifier
                                .padding(intDpToDimen(13)),
                            color = Color.Gray,
                            fontSize = 14.sp
                        )
                    }
                }
            }
        }

        private fun computeItemSpan(scope: LazyGridItemSpanScope): GridItemSpan {
            // Here maxLineSpan equals the column count of 3, so the footer fills the whole row.
            val span = scope.maxLineSpan
            return GridItemSpan(span)
        }

        /**
         * An item whose key is "a" at index 4 gets "a::4"; indexOf returns the first equal
         * element, so equal items get the same key.
         */
        fun createItemKey(
            model: GoodMorningBroadcastComposableModel,
            it: BaseComposableModel
        ) = "${it.lazyColumnItemsKey}::" + model.displayedItems.indexOf(it).toString()
    }
}
