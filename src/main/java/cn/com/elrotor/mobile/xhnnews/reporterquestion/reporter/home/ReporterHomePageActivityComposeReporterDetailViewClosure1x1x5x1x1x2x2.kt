/*
 * Factory that builds a ReporterHomeQuestionListViewModel for the activity's reporterId.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model.ReporterHomeQuestionListViewModel

class ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x2x2(
    private val activity: ReporterHomePageActivityCompose,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always returns the question list model cast to T, so it suits only
     * requests for that type. reporterId is read when create runs.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ReporterHomeQuestionListViewModel(activity.reporterId) as T
    }
}
