/*
 * Renders one pager tab label as a composable function object. On each call it compares the
 * pager's current page with its own index and styles the title to match. Because it reads
 * state.currentPage during composition, the label restyles when the pager moves to another page.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import androidx.compose.foundation.layout.padding

/**
 * Tab label: the selected page's title is bold and red.
 */
internal class AiBroadcastActivityAiBroadcastComposableClosure1x2x1x2(
    private val activity: AiBroadcastActivity,
    private val title: String,
    private val state: PagerState,
    private val index: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the tab whose index equals currentPage is selected. For example, with currentPage
        // 1, the tab at index 1 gets 16 sp bold in the highlight color, and every other tab gets
        // 15 sp normal in the other color.
        val selected = state.currentPage == index
        VocText(
            title,
            modifier = Modifier.padding(vertical = 10.intDpToDimen()),
            color = (if (selected) "#E11203" else "#666666").toColor(),
            fontSize = (if (selected) 16 else 15).sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
