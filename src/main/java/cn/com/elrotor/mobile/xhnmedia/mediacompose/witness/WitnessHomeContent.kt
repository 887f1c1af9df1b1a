/*
 * Shows a channel tab row above a horizontally swiping pager, with a submit button laid over the
 * pager. The tab row and pager share one PagerState: swiping changes currentPage, which moves the
 * tab selection, and tapping a tab scrolls the pager in the given coroutine scope. Each page is
 * drawn by WitnessChannelPagerContent from model.displayedItems at that page's index. The submit
 * button goes through a companion helper that acts only for a logged-in user.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.XhnTabRow
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessChannelViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessHomeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller supplies state and scope, so page position lives outside this object and survives it
 * being rebuilt; scope must stay active for tab clicks to scroll.
 */
internal class WitnessHomeContent(
    val model: WitnessHomeViewModel,
    val state: PagerState,
    val scope: CoroutineScope
) : @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") () -> Unit {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke() {
        // With no items nothing is drawn at all, not even the submit button, so no tab or page
        // ever indexes an empty list.
        if (model.displayedItems.isNotEmpty()) {
            Column(
                Modifier.fillMaxSize()
                    .padding(top = intDpToDimen(4))
            ) {
                // selectedTabIndex reads state.currentPage, so a swipe reselects the tab on the
                // next recomposition; the empty indicator and divider lambdas draw nothing under
                // or between tabs.
                XhnTabRow(
                    selectedTabIndex = state.currentPage,
                    backgroundColor = Color.White,
                    edgePadding = intDpToDimen(10),
                    indicator = {},
                    divider = {},
                    tabs = {
                        model.displayedItems.forEachIndexed { index, _ ->
                            // add a tab for each item page
                            Tab(
                                text = {
                                    Box(
                                        modifier = Modifier.fillMaxWidth()
                                            .wrapContentHeight()
                                            .padding(bottom = 10.dp),
                                    ) {
                                        //标题
                                        val itemTitle =
                                            (model.displayedItems[index] as WitnessChannelViewModel).classCn ?: ""
                                        // A null classCn shows an empty label, and long titles are
                                        // cut to one line with an ellipsis, so tabs keep a
                                        // single-row height.
                                        Text(
                                            text = itemTitle,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                            style = MaterialTheme.typography.labelSmall,
                                            modifier = Modifier
                                                .align(Alignment.Center)
                                                .padding(horizontal = 10.dp),

                                            )
                                    }
                                },
                                selected = state.currentPage == index,
                                onClick = {
                                    scope.launch {
                                        // scrollToPage suspends, so it runs in the launched
                                        // coroutine; it jumps straight to the page with no
                                        // animation, and the currentPage change then marks this
                                        // tab as selected.
                                        state.scrollToPage(index)
                                    }
                                },
                            )

                        }
                    }
                )
                // The Box stacks the submit image over the pager, and its BottomEnd alignment pins
                // the image to the lower-right corner above the pages.
                Box {
                    // The page count comes from state, not from displayedItems, so the two must
                    // agree or the page content indexes past the list.
                    HorizontalPager(
                        state = state,
                        modifier = Modifier.fillMaxSize(),
                        pageContent = { page -> WitnessChannelPagerContent(model)(this, page) }
                    )
                    // 发表爆料按钮
                    vocAsyncImage(
                        R.mipmap.icon_witness_submit_show,
                        modifier = Modifier
                            .padding(bottom = intDpToDimen(16))
                            .width(intDpToDimen(73))
                            .height(intDpToDimen(31))
                            .align(Alignment.BottomEnd)
                            .noAnimateClick {
                                // A tap with no logged-in user does nothing.
                                handleSubmitClick()
                            },
                    )
                }
            }
        }
    }

    /**
     * The handler uses no instance fields, so it lives in the companion and is shared by all
     * instances.
     */
    companion object {
        //处理爆料时触发的方法
        private fun handleSubmitClick() {
            // The login check comes first so the submit screen is only started for a logged-in
            // user.
            if (CommonTools.checkLoggedIn()) {
                SPIInstance.media.startWitnessSubmitActivity()
            }
        }
    }
}
