/*
 * Maps a lazy-list index to the key of the entrance item at that index, using the supplied keyFor
 * function.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import cn.com.elrotor.mobile.common.api.zimeitihao.EntranceItemData

internal class ReporterAskComponentComposableReporterAskEntranceRowLambdaLambdaInlinedItemsClosure27x26x1(
    val keyFor: (EntranceItemData) -> Any,
    val items: List<EntranceItemData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyFor(items[index])
    }
}
