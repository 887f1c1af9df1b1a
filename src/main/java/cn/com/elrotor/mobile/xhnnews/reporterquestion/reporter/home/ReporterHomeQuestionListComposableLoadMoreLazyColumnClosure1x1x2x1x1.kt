package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import android.content.Context
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.detail.ReporterQuestionDetailActivity
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterQuestionItemViewModel
import org.jetbrains.anko.startActivity

/**
 * Click action that opens the question detail screen for one list item.
 */
internal class ReporterHomeQuestionListComposableLoadMoreLazyColumnClosure1x1x2x1x1(
        private val context: Context,
        private val model: BaseComposableModel
) : () -> Unit {
    override fun invoke() {
        openQuestionDetail()
    }

    fun openQuestionDetail() {
        // The cast throws if the model is not a ReporterQuestionItemViewModel; the detail screen
        // receives the item's id under "askId".
        context.startActivity<ReporterQuestionDetailActivity>("askId" to (model as ReporterQuestionItemViewModel).id)
    }

}
