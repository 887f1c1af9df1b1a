package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

// Maps an item index to the key computed for the item at that index.
class ReporterHomeQuestionListComposableLoadMoreLazyColumnLambdaLambdaInlinedItemsDefaultClosure13x12x1(
        private val key: (BaseComposableModel) -> Any,
        private val items: List<BaseComposableModel>
) : Function1<Int, Any?> {

    /**
     * Returns a non-null key because the key lambda returns Any, while the interface allows null.
     */
    override fun invoke(index: Int): Any = itemKey(index)

    /**
     * The index must be within the list captured at construction; otherwise an index error is
     * thrown.
     */
    fun itemKey(index: Int): Any = key(items[index])
}
