/*
 * Holds the focus list's pull-to-refresh header and loading footer as lambda values on a single
 * object. Callers therefore pass the same instances each time instead of creating new lambdas. The
 * header delegates straight to the lottie refresh header with the given swipe state. The footer
 * centres a gray text line across the full width.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list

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
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

internal object `ComposableSingletons$XinHuNanHaoFocusListComposableKt` {
    // Pull-to-refresh header of the focus list
    val refreshHeader: @Composable (SwipeRefreshState) -> Unit = {
        XhnLottieRefreshHeader(it)
    }

    // Footer item shown while the list is loading
    val loadingFooter: @Composable LazyItemScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The text is drawn in gray at 14 sp, padded by intDpToDimen(13), and centred by the
            // full-width Box around it.
            VocText(
                "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019...",
                Modifier.padding(intDpToDimen(13)),
                Color.Gray,
                sp(14)
            )
        }
    }
}
