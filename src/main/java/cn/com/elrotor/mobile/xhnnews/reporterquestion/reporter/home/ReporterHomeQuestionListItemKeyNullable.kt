package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

// Maps an item index to the content type computed for the item at that index.
class ReporterHomeQuestionListItemKeyNullable(
        private val contentType: (BaseComposableModel) -> Any?,
        private val items: List<BaseComposableModel>
) : Function1<Int, Any?> {

    /**
     * The type may be null when the lambda returns null.
     */
    override fun invoke(index: Int): Any? = itemKey(index)

    /**
     * The index must be within the list captured at construction.
     */
    fun itemKey(index: Int): Any? = contentType(items[index])
}
