/*
 * Grid cell placed with the news items that draws the load-more indicator only while the view
 * model reports it can load more, and emits nothing otherwise.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.newslist.basenewslist.composables.loadMoreComposable

internal class NewsListComposableNewsListComposableClosure2x3x4x1x1x1x3(
    private val viewModel: BaseNewsListViewModel
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override operator fun invoke(item: LazyGridItemScope) {
        // Checked each time this cell composes, not cached.
        if (viewModel.canLoadMore()) {
            loadMoreComposable()
        }
    }
}
