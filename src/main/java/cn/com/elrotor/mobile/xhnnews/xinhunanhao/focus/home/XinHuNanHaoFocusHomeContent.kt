/*
 * Builds the focus home screen from an optional search button, a tab row and a horizontal pager
 * that all share one PagerState. The state and everything below it exist only while the model has
 * displayed items. The page count is read from displayedItems whenever the pager asks, so tabs and
 * pages follow the same list. Tab clicks move that state through the caller's scope, and the tab
 * row highlights state.currentPage.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import android.app.Activity
import android.content.Intent

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow

import kotlinx.coroutines.CoroutineScope

private fun getPageCount(model: XinHuNanHaoFocusHomeViewModel) = model.displayedItems.size

private fun startSearchActivity(activity: Activity) {
    activity.startActivity(Intent(activity, JiaoYuHaoSearchActivity::class.java))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawHomeContent(
    model: XinHuNanHaoFocusHomeViewModel,
    activity: Activity,
    scope: CoroutineScope,
) {
    if (model.displayedItems.isNotEmpty()) {
        // initialPage is used only when the state is first created, so later changes to
        // selectedIndex do not move the pager.
        val state = rememberPagerState(initialPage = model.selectedIndex) { getPageCount(model) }
        Column(modifier = Modifier.fillMaxWidth()) {
            // 渠道9的UI风格，没有搜索按钮
            if (!ComposeBaseApplication.isChannelNine) {
                searchButton(onClick = { startSearchActivity(activity) })
            }
            XhnTabRow(
                state.currentPage,
                backgroundColor = Color.Transparent,
                edgePadding = intDpToDimen(5),
                indicator = {
                    drawTabIndicator(
                        state,
                        it,
                    )
                },
                divider = {},
            ) {
                drawTabs(model, state, scope)
            }
            HorizontalPager(
                modifier = Modifier.fillMaxWidth(),
                state = state,
            ) {
                // The pager supplies the page index, and drawPage uses it to look up
                // displayedItems.
                drawPage(this, it, model)
            }
        }
    }
}
