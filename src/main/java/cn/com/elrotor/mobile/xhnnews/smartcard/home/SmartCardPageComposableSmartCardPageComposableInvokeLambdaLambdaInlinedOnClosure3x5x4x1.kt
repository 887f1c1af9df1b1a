/*
 * Handles a submit event by refreshing the view model and then launching two independent
 * coroutines in the given scope. One scrolls the shared pager to the first RECOMMEND-type item.
 * The other holds selectedState true for two seconds.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardSubmitEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class SmartCardPageComposableSmartCardPageComposableInvokeLambdaLambdaInlinedOnClosure3x5x4x1(
    private val viewModel: SmartCardPageViewModel,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val selectedState: MutableState<Boolean>
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        // The cast throws ClassCastException if any other event type is passed in.
        event as SmartCardSubmitEvent
        viewModel.refresh()
        scope.launch {
            val recommendPageIndex = viewModel.displayedItems.indexOfFirst {
                SmartCardClassifyType.RECOMMEND == it.classifyType()
            }
            // indexOfFirst gives -1 when no item is of RECOMMEND type, and in that case the pager
            // stays on its current page.
            if (recommendPageIndex != -1) {
                pagerState.scrollToPage(recommendPageIndex)
            }
        }
        scope.launch {
            selectedState.value = true
            delay(2000L)
            selectedState.value = false
        }
    }

}
