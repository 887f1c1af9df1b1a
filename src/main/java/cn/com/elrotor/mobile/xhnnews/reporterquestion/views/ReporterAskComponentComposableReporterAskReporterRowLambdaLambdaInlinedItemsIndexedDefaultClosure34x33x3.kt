/*
 * Renders one reporter item in a lazy row through renderReporterAskItem, marking it selected when
 * its index equals selectedIndex.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cn.com.elrotor.mobile.common.api.zimeitihao.ReporterAskComponentItemData

internal class ReporterAskComponentComposableReporterAskReporterRowLambdaLambdaInlinedItemsIndexedDefaultClosure34x33x3(
    val items: List<ReporterAskComponentItemData>,
    val selectedIndex: Int,
    val onItemClick: (Int, ReporterAskComponentItemData) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // For example, with selectedIndex 2 only the third item is selected, and a selectedIndex
        // outside the list selects none.
        val selected = selectedIndex == index
        // The handler is rebuilt only when onItemClick, index or item changes.
        val onClick = remember(onItemClick, index, item) { { onItemClick(index, item) } }
        renderReporterAskItem(item, selected, onClick)
    }
}
