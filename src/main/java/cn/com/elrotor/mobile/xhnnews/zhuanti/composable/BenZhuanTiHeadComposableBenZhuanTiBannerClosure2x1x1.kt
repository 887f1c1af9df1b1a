/*
 * Each time it runs, it moves a banner pager forward by one page with animation, unless the
 * zhuanti's list scroll status is SCROLLING. That status is read anew on every run.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.composable

import androidx.compose.foundation.pager.PagerState
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import kotlinx.coroutines.CoroutineScope

internal class BenZhuanTiHeadComposableBenZhuanTiBannerClosure2x1x1(
    private val zhuanti: Zhuanti,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // only advance the banner while the list is not being scrolled
        if (zhuanti.isListScrollInProgress.value != ListScrollStatus.SCROLLING) {
            val currentPage = pagerState.currentPage
            // Targets the page after the one that is current when this runs.
            pagerState.animateScrollToPage(currentPage + 1)
        }
    }
}
