package com.evnedor.wxhn.newslist.home.views.gcdt

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class GcdtComposableGcdtComposableClosure1x1x3x1x1x1(
    private val pagerState: PagerState,
    private val isAnimating: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isAnimating.value = true // 播放动画
        // isAnimating stays true through this wait and the scroll that follows.
        delay(pageDelayMillis) // 2秒间隔
        val nextPage = (pagerState.currentPage + 1) // 计算下一个页面
        // This suspends until the scroll animation to nextPage finishes.
        pagerState.animateScrollToPage(nextPage) // 滚动到下一个页面
        isAnimating.value = false // 停止动画
    }
}
