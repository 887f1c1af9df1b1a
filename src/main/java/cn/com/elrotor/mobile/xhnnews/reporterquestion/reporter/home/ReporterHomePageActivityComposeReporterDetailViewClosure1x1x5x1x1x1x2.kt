/*
 * Emits one tab for each entry of titles, in list order, for a tab row bound to a pager. Clicking
 * a tab animates the pager to that tab's index. Each tab's selected flag, text colour and font
 * weight come from comparing pagerState.w() with the tab's index.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x1x2(
    private val titles :  List<String>, private val pagerState: PagerState, private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // An empty titles list emits no tabs at all.
        for (index in titles.indices) {
            val isSelected = pagerState.w() == index
            // animateScrollToPage suspends, so the click launches it in the given scope rather
            // than calling it directly. Colour and weight repeat the w() comparison instead of
            // reusing isSelected.
            XhnTab(
                selected = isSelected,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = {
                    VocText(
                        text = titles[index],
                        color = if (pagerState.w() == index) Color(0xFF191F24) else Color(0xFF505154),
                        fontSize = sp(14),
                        textType = fontFamily,
                        fontWeight = if (pagerState.w() == index) FontWeight.b() else FontWeight.g(),
                    )
                },
            )
        }
    }
}
