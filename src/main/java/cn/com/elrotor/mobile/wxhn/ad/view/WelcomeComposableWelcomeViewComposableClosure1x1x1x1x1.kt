/*
 * Renders one welcome-ad page of a pager, choosing how it looks from the effect value. CROSSFADE
 * wraps the item in a Box whose graphics layer fades and shifts it based on the page's pager
 * offset. SLIDE shows the item as it is and leaves the motion to the pager. Both paths pass the
 * shared image-loaded and skip-counter states on to WelcomeItemComposable.
 */
package cn.com.elrotor.mobile.wxhn.ad.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import cn.com.elrotor.composebase.composables.getPagerOffset
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import kotlin.math.abs

internal class WelcomeComposableWelcomeViewComposableClosure1x1x1x1x1(
    private val ads: ArrayList<Welcome_ad>,
    private val effect: WelcomePageEffect,
    private val pagerState: PagerState,
    private val imageLoaded: MutableState<Boolean>,
    private val skipCounter: MutableState<Int>,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // The page number is used directly as an index, so ads must hold at least as many entries
        // as the pager has pages.
        val welcomeAd: Welcome_ad = ads[page]

        // 按 effect 控制过渡动画
        when (effect) {
            WelcomePageEffect.CROSSFADE -> {
                val pageOffset: Float = pagerState.getPagerOffset(page)
                // 非当前页时淡出
                val fadeAlpha: Float = 1f - abs(pageOffset).coerceIn(0f, 1f)
                Box(
                    modifier = Modifier.fillMaxSize()
                        .graphicsLayer {
                            // The layer block reads size, so the shift follows the laid-out size
                            // of the Box.
                            applyPageGraphics(fadeAlpha, pageOffset)
                        },
                ) {
                    WelcomeItemComposable(
                        welcomeAd,
                        pagerState,
                        page,
                        imageLoaded,
                        skipCounter,
                        // 返回当前选中页的广告
                        { ads[pagerState.currentPage] },
                    )
                }
            }

            WelcomePageEffect.SLIDE -> {
                WelcomeItemComposable(
                    welcomeAd,
                    pagerState,
                    page,
                    imageLoaded,
                    skipCounter,
                )
            }
        }
    }

    companion object {
        private fun GraphicsLayerScope.applyPageGraphics(
            fadeAlpha: Float,
            pageOffset: Float,
        ) {
            alpha = fadeAlpha
            // The shift is the offset in page widths, e.g. an offset of 0.3 on a 1000 px wide box
            // gives 300 px.
            translationX =
                // 按页面偏移量横向平移
                size.width * pageOffset
        }
    }
}
