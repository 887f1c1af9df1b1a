/*
 * Lays out the news items in one of three lazy layouts chosen from params: a two-column grid, a
 * column with sticky headers, or a plain column. Each run first stores the chosen layout's scroll
 * state on the model. It then fills the layout through a companion helper that adds one entry per
 * model and, under that helper's own condition, a trailing entry.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import cn.com.elrotor.composebase.newslist.basenewslist.composables.loadMoreComposable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

internal class NewsListItemsContent(private val params: NewsListParams?,
                                   private val model: BaseNewsListViewModel,
                                   private val gridState: LazyGridState,
                                   private val topPadding: Dp,
                                   private val modelsList: SnapshotStateList<BaseComposableModel>,
                                   private val content: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit,
                                   private val listState: LazyListState
                                   ): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // isGrid is tested first, so params with both flags set get the grid; null params, or
        // neither flag set, fall through to the plain column.
        if (params?.isGrid == true) {
            // scrollState is reassigned on every composition, so the model holds gridState in grid
            // mode and listState in either column mode.
            model.scrollState = gridState
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                state = gridState,
                contentPadding = PaddingValues(top = topPadding),
            ) {
                addGridItems(modelsList, content, model, this)
            }
        } else if (params?.isStickyList == true) {
            model.scrollState = listState
            LazyColumn(
                Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                state = listState,
                contentPadding = PaddingValues(top = topPadding),
            ) {
                addStickyListItems(modelsList, model, content, this)
            }
        } else {
            model.scrollState = listState
            LazyColumn(
                Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                state = listState,
                contentPadding = PaddingValues(top = topPadding),
            ) {
                // Unlike the other two branches, this one does not read modelsList; its rows come
                // from model.displayedItems.
                addListItems(model, content, this)
            }
        }
    }

    companion object {
        /**
         * Walks modelsList in order. A model flagged isStickyHeader becomes a stickyHeader, which
         * stays pinned at the top until the next header pushes it away. Every other model becomes
         * an item whose content type is its class name; headers get no content type.
         */
        @OptIn(ExperimentalFoundationApi::class)
        private fun addStickyListItems(
            modelsList: SnapshotStateList<BaseComposableModel>,
            model: BaseNewsListViewModel,
            content: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit,
            lazyListScope: LazyListScope
        ) {
            modelsList.forEach {
                if (it.isStickyHeader) {
                    lazyListScope.stickyHeader(
                        content = { NewsListComposableNewsListComposableClosure2x3x4x1x2x1x1x1(content, it)(this) }
                    )
                } else {
                    lazyListScope.item(
                        contentType = it::class.java.name,
                        content = { NewsListComposableNewsListComposableClosure2x3x4x1x2x1x1x2(content, it)(this) }
                    )
                }
            }
            // The load-more row is added only when canLoadMore and isRefreshable are both true;
            // otherwise the list ends at its last model.
            if (model.canLoadMore() && model.isRefreshable()) {
                lazyListScope.item {
                    loadMoreComposable()
                }
            }
        }

        private fun modelClassName(model: BaseComposableModel) =
            model::class.java.name

        /**
         * Spans the whole row; with the grid's two fixed columns, maxLineSpan is 2.
         */
        private fun computeFullSpan(scope: LazyGridItemSpanScope) =
            GridItemSpan(scope.maxLineSpan)

        /**
         * A model flagged isTwoComposableInOneColumn takes one of the two columns, and any other
         * model takes the whole row. For example, A(true), B(true), C(false) puts A and B side by
         * side and C alone on the next row.
         */
        private fun computeItemSpan(model: BaseComposableModel, scope: LazyGridItemSpanScope) =
            if (model.isTwoComposableInOneColumn) {
                GridItemSpan(1)
            } else {
                GridItemSpan(scope.maxLineSpan)
            }

        private fun addListItems(
            model: BaseNewsListViewModel,
            content: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit,
            lazyListScope: LazyListScope,
        ) {
            // The list is read once and captured, so the count and both per-index lambdas use this
            // same list object.
            val list = model.displayedItems
            // Content type of each row is the class name of its model
            lazyListScope.items(
                list.size,
                null,
                NewsListComposableNewsListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x4x1x11x10x2(
                    { modelClassName(it as BaseComposableModel) },
                    list
                ),
                { index -> NewsListComposableNewsListComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x4x1x11x10x3(list, content)(this, index) }
            )

            if (model.canLoadMore() && model.isRefreshable()) {
                lazyListScope.item {
                    loadMoreComposable()
                }
            }
        }

        private fun addGridItems(
            modelsList: SnapshotStateList<BaseComposableModel>,
            content: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit,
            model: BaseNewsListViewModel,
            lazyListScope: LazyGridScope
        ) {
            modelsList.forEach {
                lazyListScope.item(span = {
                    computeItemSpan(it, this)
                },
                contentType = it::class.java.name,
                content = { NewsListComposableNewsListComposableClosure2x3x4x1x1x1x1x2(content, it)(this) }
                )
            }
            // A full-width trailing item built from the model is always appended, with no
            // canLoadMore or isRefreshable check, unlike the two list helpers.
            lazyListScope.item(span = {
                computeFullSpan(this)
            }, content = { NewsListComposableNewsListComposableClosure2x3x4x1x1x1x3(model)(this) })
        }
    }
}
