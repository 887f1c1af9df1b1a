/*
 * Shows the model's displayed broadcast entries as a padded, full-screen lazy list, and shows
 * nothing while that list is empty. The invoke method gives the model its list state, then the
 * companion builder picks a date row or a broadcast row for each entry by its type. When
 * refreshing starts, the list jumps back to the first row.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

class NewsPaperBroadcastComposableNewsPaperBroadcastComposableClosure1x3x2(
    private val model: NewsPagerBroadcastComposableModel
) : @Composable () -> Unit {
    companion object {
        /**
         * The display list is read once per build, and entries of any other type still take a slot
         * and a key but render nothing.
         */
        private fun LazyListScope.buildItems(model: NewsPagerBroadcastComposableModel) {
            val displayedItems = model.displayedItems
            items(
                count = displayedItems.size,
                key = { itemKey(model, displayedItems[it]) },
                contentType = { null },
                itemContent = { i ->
                    val item = displayedItems[i]
                    when (item) {
                        is NewsPaperDateBroadcastItemViewModel -> NewsPaperBroadcastDateItemComposable(
                            item,
                            model
                        )
                        is NewsPaperBroadcastItemViewModel -> NewsPaperBroadcastItemComposable(
                            item, model.displayedItems.flattenItems
                        )
                        else -> {}
                    }
                }
            )
        }

        /**
         * Example: two entries both keyed "a" at positions 0 and 3 become "a::0" and "a::3";
         * indexOf scans the list for each key.
         */
        private fun itemKey(model: NewsPagerBroadcastComposableModel, item: BaseComposableModel): Any {
            // 索引是因为lazyColumnItemsKey可能有重复的key
            return item.lazyColumnItemsKey + "::" + (model.displayedItems.indexOf(item))
        }
    }

    @Composable
    override fun invoke() {
        val listState = rememberLazyListState()
        // rememberLazyListState keeps one state across recompositions, so the model always holds
        // the object this list scrolls with.
        model.scrollState = listState

        if (model.displayedItems.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(intDpToDimen(9)),
                content = {
                    buildItems(model)
                }
            )
            // The effect restarts only when isRefreshing() changes, and it scrolls only on the
            // change to true.
            LaunchedEffect(model.isRefreshing()) {
                if (model.isRefreshing())
                    listState.scrollToItem(0)
            }
        }
    }
}
