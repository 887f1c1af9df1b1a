package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AiBroadcastComposableTakeActionV1Closure1x1x1(
    private val selectedIndex: MutableState<Int>,
    private val listState: LazyListState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (selectedIndex.value >= 0) {
            // The index wraps every three positions; for example, a selection of 4 scrolls to item
            // 1 (4 % 3 = 1), and a negative selection never reaches this line, so the list stays
            // where it is.
            listState.animateScrollToItem(selectedIndex.value % 3)
        }
    }
}
