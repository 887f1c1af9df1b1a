/*
 * Adapts the reporter list to a lazy grid's item-content lambda: for each index it looks up the
 * matching entry and draws a ReporterCard for it.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardReporterData

// Renders the reporter card for the item at the given grid index.
class ItemReporterCardComposableItemReporterCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x5(
    val list: List<SmartCardReporterData>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until list.size, or this lookup throws.
        val item = list[index]
        ReporterCard(item)
    }
}
