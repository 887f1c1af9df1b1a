/*
 * Draws the label for one category tab. Its colour and weight depend on whether the shared pager's
 * current page equals the captured index, so the label is restyled whenever the page changes.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardSubViewModel

@OptIn(ExperimentalFoundationApi::class)
internal class SmartCardPageComposableSmartCardTabRowComposableClosure1x2x1x2(
    private val subModel: SmartCardSubViewModel,
    private val pagerState: PagerState,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VocText(
            text = subModel.name,
            modifier = Modifier
                .padding(horizontal = 6.5.dpToDimen()),
            color = Color(
                if (pagerState.currentPage == index)
                    0xFFFFF2DA else 0xB3FFF2DA
            ),
            fontSize = 14.sp,
            fontWeight = if (pagerState.currentPage == index)
                FontWeight.Bold else FontWeight.Normal,
            fontFamily = null,
            lineHeight = 19.sp
        )
    }
}
