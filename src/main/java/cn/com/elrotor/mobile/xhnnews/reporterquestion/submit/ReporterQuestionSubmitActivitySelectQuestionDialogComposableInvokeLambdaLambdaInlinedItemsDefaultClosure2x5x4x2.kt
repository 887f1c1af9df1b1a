/*
 * Maps a list index to the value itemFactory builds from the element at that index.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

import cn.com.elrotor.mobile.xhnnews.reporterquestion.bean.NewsReporterBean

/**
 * 按下标取出列表项，交给 itemFactory 处理
 */
class ReporterQuestionSubmitActivitySelectQuestionDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x2(
    private val itemFactory: (NewsReporterBean.NewsReporterTypeData) -> Any,
    private val list: List<NewsReporterBean.NewsReporterTypeData>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // The index must lie in 0 until list.size, so index 2 on a two-element list throws before
        // itemFactory runs.
        return itemFactory.invoke(list[index])
    }
}
