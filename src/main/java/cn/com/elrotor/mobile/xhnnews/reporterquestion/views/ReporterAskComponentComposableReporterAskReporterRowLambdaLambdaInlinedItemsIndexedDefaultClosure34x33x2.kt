package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import cn.com.elrotor.mobile.common.api.zimeitihao.ReporterAskComponentItemData

internal class ReporterAskComponentComposableReporterAskReporterRowLambdaLambdaInlinedItemsIndexedDefaultClosure34x33x2(
    val items: List<ReporterAskComponentItemData>
) : (Int) -> Any? {
    // Default content type: every item shares the null type
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index even though the result is unused.
        items[index]
        return null
    }
}
