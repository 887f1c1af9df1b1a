/*
 * A composable tab label that draws its text through ServiceTabText, marked selected only while
 * the pager's current page equals this tab's index.
 */
package cn.com.elrotor.mobile.xhnnews.service

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

internal class XhnServiceHomeComposableServiceTabRowComposableClosure1x2x1x2(
    private val text: String,
    private val pagerState: PagerState,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading currentPage here makes the label recompose when the selected page changes.
        ServiceTabText(text, pagerState.currentPage == index)
    }
}
