package com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti

import androidx.compose.foundation.pager.PagerState
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Auto-advance step of the quick-topic carousel: it waits, then moves the pager forward one page while the list is resumed.
 */
internal class ZhuantiQuickComposableZhuantiQuickComposableClosure1x1x1x2x3x1(
    private val coroutineScope: CoroutineScope,
    private val item: ZhuantiQuickViewModel,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(3500)
        coroutineScope.launch {
            if (item.composableStatus.value == ComposableStatus.ON_RESUMED) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
}
