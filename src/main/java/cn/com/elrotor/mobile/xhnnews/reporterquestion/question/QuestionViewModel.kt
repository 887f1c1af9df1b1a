/*
 * List view model for one question topic `tid`. `createModel` makes this view model the listener
 * of a new `QuestionListModel`, so loaded pages and failures come back to it.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.question

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterQuestionItemViewModel

class QuestionViewModel(
    val tid: String
) : BaseNewsListViewModel(null) {

    override fun onScrollEnded() {

    }

    override fun createModel(): QuestionListModel {
        // Only the interface is checked at runtime, not its element type. A wrong element type
        // would therefore fail only when results are delivered.
        @Suppress("UNCHECKED_CAST")
        val model = this as IBaseModelListener<List<ReporterQuestionItemViewModel>>
        return QuestionListModel(tid, model)
    }
}
