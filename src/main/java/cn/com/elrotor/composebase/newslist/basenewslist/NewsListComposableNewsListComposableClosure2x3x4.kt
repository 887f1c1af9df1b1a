/*
 * Shows the news list inside a NestedScrollDirectionDetector that fills the width and gets the
 * status state as its isVisible input. Its content lambda builds a NewsListItemsContent from the
 * same captured arguments and calls it straight away, so the grid or column chosen there becomes
 * the detector's content. The params, model, both scroll states, top padding, items and item
 * renderer pass through unchanged.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.NestedScrollDirectionDetector

internal class NewsListComposableNewsListComposableClosure2x3x4(
    private val status: State<ComposableStatus>,
    private val params: NewsListParams?,
    private val model: BaseNewsListViewModel,
    private val gridState: LazyGridState,
    private val topPadding: Dp,
    private val modelsList: SnapshotStateList<BaseComposableModel>,
    private val content: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit,
    private val listState: LazyListState
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        NestedScrollDirectionDetector(
            modifier = Modifier.fillMaxWidth(),
            isVisible = status,
            content = { NewsListItemsContent(
                params,
                model,
                gridState,
                topPadding,
                modelsList,
                content,
                listState
            )() }
        )
    }
}
