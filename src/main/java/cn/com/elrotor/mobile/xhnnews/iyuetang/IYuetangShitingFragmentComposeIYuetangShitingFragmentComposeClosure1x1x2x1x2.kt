/*
 * A composable lambda that draws one pager tab label: a box at least 30 dp wide and 35 dp tall,
 * with the item's title centred in it. Because it reads state.currentPage, the label recomposes
 * whenever the page changes. The label uses the selected colour and bold weight when the current
 * page equals this tab's index, and the unselected colour and medium weight otherwise.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetang

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.xhnnews.R

class IYuetangShitingFragmentComposeIYuetangShitingFragmentComposeClosure1x1x2x1x2(
    private val params: NewsListParams,
    private val state: PagerState,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because of the minimum width, a short or empty title still gets a 30 dp box.
        Box(
            modifier = Modifier
                .height(intDpToDimen(35))
                .widthIn(min = intDpToDimen(30)),
            contentAlignment = Alignment.Center
        ) {
            // A null title is shown as empty text, with 7 dp of padding on each side.
            VocText(
                params.title ?: "",
                modifier = Modifier.padding(start = intDpToDimen(7), end = intDpToDimen(7)),
                fontFamily = fontFamily,
                color = Color(
                    LocalContext.current.getColor(
                        if (state.currentPage == index) {
                            // For example, with index 2 and currentPage 2 this branch and Bold
                            // apply; with currentPage 0 the unselected colour and Medium apply.
                            R.color.tabTitleSelectColor
                        } else {
                            R.color.tabTitleUnSelectColor
                        }
                    )
                ),
                fontSize = sp(14),
                fontWeight = if (state.currentPage == index) {
                    FontWeight.Bold
                } else {
                    FontWeight.Medium
                },
            )
        }
    }
}
