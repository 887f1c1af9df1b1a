package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus

import kotlinx.coroutines.CoroutineScope

internal class XiangYingComposableXiangYingBannerComposableClosure2x1x1(
        private val status: State<ComposableStatus>,
        private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call advances exactly one page from the current one. It does nothing while the screen
     * is not resumed, so a paused screen does not keep animating.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Advance the banner only while the page is resumed
        if (status.value == ComposableStatus.ON_RESUMED) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        }
    }
}

/** One auto-advance step of the banner (the closure above under the name the banner calls). */
internal suspend fun CoroutineScope.autoScrollBanner(status: State<ComposableStatus>, pagerState: PagerState) =
    XiangYingComposableXiangYingBannerComposableClosure2x1x1(status, pagerState).invoke(this)
