/*
 * Maps a lazy-list index to the content type of the entrance item at that index, using
 * contentTypeFor, whose result may be null.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import cn.com.elrotor.mobile.common.api.zimeitihao.EntranceItemData

internal class ReporterAskComponentComposableReporterAskEntranceRowLambdaLambdaInlinedItemsClosure27x26x2(
    val contentTypeFor: (EntranceItemData) -> Any?,
    val items: List<EntranceItemData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentTypeFor(items[index])
    }
}
