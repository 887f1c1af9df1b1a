/*
 * Maps a list index to itemFactory's possibly null result for the element at that index.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean

/**
 * 按下标取出列表项，交给 itemFactory 处理
 */
class ReporterQuestionSubmitActivitySelectQuestionDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x3(
    private val itemFactory: (NewsReporterBean.NewsReporterTypeData) -> Any?,
    private val list: List<NewsReporterBean.NewsReporterTypeData>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // A null from itemFactory is returned as is, and an index outside 0 until list.size throws
        // before itemFactory runs.
        return itemFactory.invoke(list[index])
    }
}
