/*
 * Draws the trailing item of a staggered waterfall grid. While the composable's view model can
 * still load more pages, the item shows a gray 14 sp loading message inside a full-width box. The
 * message is centred and padded by 13 dp. Once canLoadMore turns false, the item composes nothing,
 * so the footer disappears after the last page.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

internal class ZhuantiMoreActivityComposableZhuantiWaterFallContentClosure2x1x1x2(private val composable: ZhuantiMoreActivityComposable) : @Composable (LazyStaggeredGridItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyStaggeredGridItemScope) {
        // Footer shown while more pages can still be loaded
        if (with(composable) { viewModel }.canLoadMore()) {
            // Filling the width and centring the content keeps the text centred across the box
            // whatever the message length.
            Box(
                modifier = Modifier
                    .fillMaxWidth(), contentAlignment = Alignment.Center
            ) {
                VocText(
                    "加载中，请稍候...", Modifier
                        .padding(intDpToDimen(13)),
                    color = Color.Gray,
                    fontSize = sp(14)
                )
            }
        }
    }
}
