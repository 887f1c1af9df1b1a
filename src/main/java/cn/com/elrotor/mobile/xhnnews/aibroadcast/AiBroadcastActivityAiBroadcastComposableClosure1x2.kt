/*
 * Builds the contents of the tab row for the broadcast pager. Each title in the list becomes an
 * XhnTab. The shared PagerState marks which tab is selected and is also passed to the click and
 * label helpers.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One tab per title; clicking a tab launches the page switch in the given scope.
internal class AiBroadcastActivityAiBroadcastComposableClosure1x2(
    private val list: List<String>,
    private val state: PagerState,
    private val scope: CoroutineScope,
    private val activity: AiBroadcastActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        list.forEachIndexed { index, title ->
            val selected = state.currentPage == index
            XhnTab(
                selected = selected,
                onClick = { scope.launch(block = AiBroadcastActivityAiBroadcastComposableClosure1x2x1x1x1x1(state, index)) },
                text = { AiBroadcastActivityAiBroadcastComposableClosure1x2x1x2(activity, title, state, index)() }
            )
        }
    }
}
