/*
 * Auto-scrolls the banner pager from the shared video player's state. An instance runs as a
 * suspend block with a coroutine scope and watches the player's play state. On the listed states
 * it scrolls one page forward. It acts only while the model is resumed and the current ad has a
 * non-empty miniUrl, so image-only ads are never moved by this block.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.mobile.common.db.tables.News_ad
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class BannerComposableBannerAutoScrollControllerClosure2x1(
    private val model: BannerViewModel,
    private val pagerState: PagerState,
    private val adState: State<News_ad>,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only when the observed state changes, so a repeated value does not
        // scroll twice. collectLatest cancels an unfinished scroll animation when a newer state
        // arrives.
        snapshotFlow { BannerVideoPlayer.instance.playState.value }.collectLatest { current ->
            /*todo 前台时，才滚动*/
            if (model.composableStatus.value == ComposableStatus.ON_RESUMED&&!adState.value.miniUrl.isNullOrEmpty()) {
                // player state 5 or -1 moves the banner on to the next page
                if (current == 5 || current == -1) {
                    // On the last page this is false and the pager stays put rather than wrapping.
                    // For example, with 3 pages at index 2, nothing scrolls.
                    if (pagerState.canScrollForward) {
                        val nextPage = pagerState.currentPage + 1
                        pagerState.animateScrollToPage(nextPage, animationSpec = tween(
                            durationMillis = 500,
                            easing = FastOutSlowInEasing
                        ))
                    }
                }
            }
        }
    }
}
