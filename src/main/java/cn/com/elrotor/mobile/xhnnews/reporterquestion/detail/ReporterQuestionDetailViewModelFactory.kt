/*
 * Builds the question detail view model, passing it the "askId" extra from the hosting activity's
 * intent.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReporterQuestionDetailViewModelFactory(private val activity: ReporterQuestionDetailActivity):
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val askId = activity.intent.getStringExtra("askId") ?: ""
        // modelClass is ignored, so this cast only holds when the question detail view model is
        // requested.
        return QuestionDetailPageViewModel(askId) as T
    }
}
