/*
 * Draws the indicator for a tab row driven by a pager. An outer box is placed by
 * pagerTabIndicatorOffset from the pager state and the given tab positions. It holds a short
 * horizontal gradient bar whose width depends on what pagerState.w() returns, and that value is
 * read again on every recomposition.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.TabPosition
import cn.com.elrotor.composebase.utils.tablayout.pagerTabIndicatorOffset

/**
 * tab指示条
 *
 * @param pagerState
 */
class ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x1x1(
    private val pagerState: PagerState
) : @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // The box is 26dp tall with 5dp of bottom padding. pagerTabIndicatorOffset gets the same
        // pagerState the tabs use, together with tabPositions, so the indicator is placed against
        // the same pager as the tabs.
        Box(
            modifier = Modifier
                .height(intDpToDimen(26))
                .padding(bottom = intDpToDimen(5))
                .background(Color.n)
                .pagerTabIndicatorOffset(pagerState, tabPositions),
            contentAlignment = Alignment.f
        ) {
            // The bar is 6dp tall. It is 41dp wide when pagerState.w() returns 0 and 61dp for any
            // other value, so 2 gives 61. Its two colours differ only in alpha, FF to 00, so the
            // gradient fades one hue from opaque to transparent. The fade runs along
            // linearGradient's default diagonal, from top-left to bottom-right.
            Spacer(
                modifier = Modifier
                    .width(
                        // TODO 宽度应该是自适应的
                        intDpToDimen(if (pagerState.w() == 0) 41 else 61)
                    )
                    .height(intDpToDimen(6))
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                "#FFDDAF7C".parseColorOrDefault(),
                                "#00DDAF7C".parseColorOrDefault()
                            )
                        )
                    )
            )
        }
    }
}
