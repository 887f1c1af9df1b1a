/*
 * Maps a lazy-list index to a key that keyFor computes from both that index and the reporter item
 * at that position.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import cn.com.elrotor.mobile.common.api.zimeitihao.ReporterAskComponentItemData

internal class ReporterAskComponentComposableReporterAskReporterRowLambdaLambdaInlinedItemsIndexedDefaultClosure34x33x1(
    val keyFor: (Int, ReporterAskComponentItemData) -> Any,
    val items: List<ReporterAskComponentItemData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyFor(index, items[index])
    }
}
