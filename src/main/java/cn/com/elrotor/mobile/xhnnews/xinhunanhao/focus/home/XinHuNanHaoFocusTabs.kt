/*
 * Emits one tab per displayed group, marks the tab whose index equals the pager's current page as
 * selected, and labels each tab through drawFocusGroup. Clicking a tab launches a coroutine in the
 * given scope that jumps the pager to that index without animation.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.utils.tablayout.XhnTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.scrollToPage(
    state: PagerState,
    i: Int,
) {
    launch {
        state.scrollToPage(i)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawTabs(
    model: XinHuNanHaoFocusHomeViewModel,
    state: PagerState,
    scope: CoroutineScope,
) {
    model.displayedItems.forEachIndexed { i, group ->
        XhnTab(
            selected = state.currentPage == i,
            onClick = {
                scope.scrollToPage(state, i)
            },
            text = {
                drawFocusGroup(group, state, i)
            },
        )
    }
}
