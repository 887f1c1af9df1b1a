/*
 * A suspend block that reads a LazyListState's firstVisibleItemIndex and writes two shared states
 * from it: an index held behind an AtomicReference and a visibility flag. Each run recomputes both
 * from the current scroll position.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

class ZhuantiActivityCompsableZhuantiContentClosure1x4(
    val listState: LazyListState,
    val indexState: AtomicReference<MutableIntState?>,
    val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.firstVisibleItemIndex.also {
            // Stores one less than the first visible index, floored at 0: index 3 stores 2, and
            // index 1 or 0 stores 0. The reference must already hold a state, or !! throws.
            indexState.get()!!.intValue = if (listState.firstVisibleItemIndex > 1) listState.firstVisibleItemIndex - 1 else 0
        }
        // 首个可见项不是第一项时显示
        visibleState.value = listState.firstVisibleItemIndex >= 1
    }
}
