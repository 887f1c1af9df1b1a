package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget

import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessChannelViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessHomeViewModel

/**
 * Page content lambda for the pager, written as a class so it can be passed as pageContent; it
 * holds the home model and reads channels by page index.
 */
internal class WitnessChannelPagerContent(val model: WitnessHomeViewModel) :
    @Composable @ComposableTarget(applier = "androidx.compose.ui.UiComposable") (PagerScope, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public override operator fun invoke(
        HorizontalPager: androidx.compose.foundation.pager.PagerScope,
        page: Int,
    ) {
        // The page index is used directly as the list index, so the pager's page count must match
        // displayedItems.size or this throws; the cast fails if an entry is not a
        // WitnessChannelViewModel.
        WitnessChannelComposable(
            model.displayedItems[page] as WitnessChannelViewModel
        )
    }
}
