/*
 * Builds one tab per entry of a list, highlights the tab that matches the pager's current page,
 * and animates the pager to a tab when it is tapped. The pager state and coroutine scope are
 * shared with the caller. The tab list only sets how many tabs there are.
 */
package cn.com.elrotor.mobile.xiangwen.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x1x1x2(
    private val tabs: List<Int>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope
) : (@Composable () -> Unit) {

    @Composable
    override operator fun invoke() {
        // Only the index is used, never the Int value, so titles and selection depend on position
        // alone.
        tabs.forEachIndexed { index, _ ->
            XhnTab(
                selected = pagerState.currentPage == index,
                onClick = {
                    scrollToPage(scope, pagerState, index)
                },
                text = {
                    VocText(
                        text = composeTabTitle(index),
                        color = if (pagerState.currentPage == index) Color(0xFF191F24) else Color(0xFF505154),
                        fontSize = 14.sp,
                        fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = fontFamily
                    )
                }
            )
        }
    }

    @Composable
    private fun composeTabTitle(index: Int) = run {
        // Indices 0 and 1 have their own titles. Every higher index gets the third title, so a
        // list of five shows it three times.
        when (index) {
            0 -> "精选投诉"
            1 -> "最新反馈"
            else -> "记者行动"
        }
    }

    private fun scrollToPage(scope: CoroutineScope, pagerState: PagerState, index: Int) {
        // animateScrollToPage suspends, so it runs in a launched coroutine and the click returns
        // at once. Cancelling the scope stops the animation.
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
