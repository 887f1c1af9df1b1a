/*
 * Decides what a pager draws for each page index. Page 0 shows the service web view page with the
 * title and pager state. Page 1 shows xinHuNanHaoHomeComposable with the caller's
 * following-selection flag and lifecycle event state.
 */
package cn.com.elrotor.mobile.xhnnews.service

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.xinHuNanHaoHomeComposable

internal class XhnServiceHomeComposableXhnServiceHomeComposableClosure2x1x1x1(
    private val title: String,
    private val pagerState: PagerState,
    private val followingSelected: MutableState<Boolean>,
    private val lifecycleEvent: State<Lifecycle.Event>
) : @Composable PagerScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        when (page) {
            0 -> serviceWebViewPage(title, pagerState)
            1 -> xinHuNanHaoHomeComposable(
                followingSelected = followingSelected,
                lifecycleEvent = lifecycleEvent
            )

            else -> {}
        }
    }
}
