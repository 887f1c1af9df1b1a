/*
 * Runs as a coroutine block that maps the grid's first visible item to a tab index held in
 * indexState. It also sets hasMoreState to true once firstVisibleItemIndex is 1 or more.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * 根据瀑布流首个可见项的位置更新当前Tab下标
 */
internal class ZhuantiActivityCompsableZhuantiContentClosure1x6(
    private val staggeredGridState: LazyStaggeredGridState,
    private val indexArray: AtomicReference<List<Int>?>,
    private val indexState: AtomicReference<MutableIntState?>,
    private val hasMoreState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        staggeredGridState.firstVisibleItemIndex
        staggeredGridState.firstVisibleItemIndex
        staggeredGridState.layoutInfo.visibleItemsInfo.size

        // Example: with indexArray [0, 5, 12] and firstVisibleItemIndex 7, entries 0 and 5 match,
        // so newTabIndex ends at 1. With a null list it stays 0, and when several entries match
        // the last one wins.
        var newTabIndex = 0
        indexArray.get()?.forEachIndexed { index, i ->
            if (staggeredGridState.firstVisibleItemIndex >= i) {
                newTabIndex = index
            }
        }
        // indexState must hold a state before this runs, because !! throws on a null reference.
        indexState.get()!!.intValue = newTabIndex
        hasMoreState.value = staggeredGridState.firstVisibleItemIndex >= 1
    }
}
