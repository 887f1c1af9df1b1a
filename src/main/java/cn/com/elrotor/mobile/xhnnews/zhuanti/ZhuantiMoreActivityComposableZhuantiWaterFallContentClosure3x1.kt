/*
 * Suspend block that checks a staggered grid's scroll state and asks the view model for the next
 * page when the visible items approach the end of displayedItems.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.CoroutineScope

internal class ZhuantiMoreActivityComposableZhuantiWaterFallContentClosure3x1(
    private val state: LazyStaggeredGridState,
    private val composable: ZhuantiMoreActivityComposable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val first = state.firstVisibleItemIndex
        // next is one past the last visible index: first 10 with 6 visible gives 16, which meets
        // the threshold of 16 for 18 items. An empty list gives threshold -2, so a page is
        // requested at once.
        val next = first + state.layoutInfo.visibleItemsInfo.size
        val vm = with(composable) { viewModel }
        // Request the next page once the visible range nears the end of the list
        if (next >= vm.displayedItems.size - 2) {
            composable.viewModel.loadNextPage()
        }
    }
}
