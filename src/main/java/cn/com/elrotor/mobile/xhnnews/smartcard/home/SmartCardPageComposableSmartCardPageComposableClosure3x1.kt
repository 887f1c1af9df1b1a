/*
 * Renders the smart-card home body as a composable function that takes a Boolean. While the
 * Boolean is true only the loading placeholder shows; otherwise a full-size column stacks the
 * category tab row above the category pager. The tab row and the pager share one PagerState and
 * both read viewModel.displayedItems, so tapping a tab and swiping move the same page index.
 * selectedState is passed only to the pager.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.mobile.xhnnews.smartcard.views.loading.smartCardLoading

@OptIn(ExperimentalFoundationApi::class)
internal class SmartCardPageComposableSmartCardPageComposableClosure3x1(
    private val viewModel: SmartCardPageViewModel,
    private val pagerState: PagerState,
    private val selectedState: MutableState<Boolean>
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(it: Boolean) {
        // A true argument shows only smartCardLoading, so neither the tabs nor the pager are
        // composed until the value turns false.
        if (it) {
            smartCardLoading()
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                // 分类Tab
                SmartCardTabRowComposable(
                    modifier = Modifier
                        .padding(top = 3.dp, bottom = 9.dp)
                        .fillMaxWidth()
                        .height(23.dp)
                        .padding(horizontal = 13.dp),
                    viewModel.displayedItems,
                    pagerState
                )
                // 分类页面内容
                SmartCardPager(
                    selectedState,
                    viewModel.displayedItems,
                    pagerState
                )
            }
        }

    }
}
