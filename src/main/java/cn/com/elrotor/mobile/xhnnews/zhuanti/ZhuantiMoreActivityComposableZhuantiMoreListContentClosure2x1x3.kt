/*
 * Draws the trailing row of a lazy list. When the composable's view model reports that more pages
 * can be loaded, a gray 14 sp loading message with 13 dp padding appears in a full-width box.
 * Otherwise the row emits nothing, so the footer disappears once paging ends.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

internal class ZhuantiMoreActivityComposableZhuantiMoreListContentClosure2x1x3(private val composable: ZhuantiMoreActivityComposable) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // Footer shown while more pages can still be loaded
        if (with(composable) { viewModel }.canLoadMore()) {
            // Filling the width and centring the content keeps the message horizontally centred
            // across the whole list row, whatever the text width.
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
