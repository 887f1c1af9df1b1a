/*
 * Supplies the question-list model for one reporter id, passing this composable model in as the
 * listener for its results.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class ReporterHomeQuestionListViewModel(val reporter_id:String)  : MvvmBaseComposableModel<BaseViewModel>(null) {
    override fun createModel(): ReporterHomeQuestionListModel {
        return ReporterHomeQuestionListModel(reporter_id, this)
    }
}
