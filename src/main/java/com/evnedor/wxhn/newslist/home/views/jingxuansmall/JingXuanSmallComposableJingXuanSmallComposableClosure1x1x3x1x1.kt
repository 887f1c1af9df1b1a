/*
 * Returns a suspend block that waits once, then calls autoScroll(state) over and over while the
 * model's scroll status is anything but SCROLLING.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuansmall

import androidx.compose.foundation.lazy.LazyListState
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal fun JingXuanSmallComposableJingXuanSmallComposableClosure1x1x3x1x1(
    model: JingXuanSmallViewModel,
    state: LazyListState,
): suspend CoroutineScope.() -> Unit = {

    /**
     * 如果用户处于交互滚动，则不进行自动滚动
     */
        // The first auto-scroll waits 1000 ms.
        delay(1000)
        while (model.isListScrollInProgress.value != ListScrollStatus.SCROLLING) {
            // The status is checked only between calls; once it reads SCROLLING the loop ends and
            // the block returns for good.
            autoScroll(state)
        }
    }
