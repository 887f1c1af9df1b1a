/*
 * Holds the three composable lambdas of the search fragment as single shared instances.
 * SearchFragment uses modelLambda, and the empty-list column builds its only item from itemLambda.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

internal object ComposableSingletonsSearchFragmentKt {
    val itemLambda: @Composable LazyItemScope.() -> Unit = SearchFragmentEmptyItemLambda
    val columnLambda: @Composable () -> Unit = SearchFragmentColumnLambda
    val modelLambda: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit =
        SearchFragmentModelLambda
}
