package com.evnedor.wxhn.newslist.home.views.jingxuan

import androidx.compose.foundation.pager.PagerState
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import com.evnedor.wxhn.newslist.home.views.maineditorrecommend.AUTO_SCROLL_INTERVAL_MS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Auto-advance step for the carousel: it waits, then moves the pager forward one page. The quick-topic carousel
 * (ZhuantiQuickComposable) advances with it too.
 */
internal class JingXuanComposableJingXuanComposableClosure1x1x1x2x3x1(
    private val coroutineScope: CoroutineScope,
    private val item: BaseComposableModel,
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        //延迟时间（毫秒）
        delay(AUTO_SCROLL_INTERVAL_MS)
        // The scroll runs in the captured composition scope rather than in the scope passed in.
        coroutineScope.launch {
            // The scroll only happens while the status is ON_RESUMED, so a paused screen does not
            // advance. Because currentPage + 1 is not wrapped, the page count sets an upper limit.
            if (item.composableStatus.value == ComposableStatus.ON_RESUMED) {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
}
