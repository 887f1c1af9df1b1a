/*
 * Factory that builds the reporter home view model from the activity's reporterId.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model.ReporterHomeViewModel

class ReporterHomePageActivityComposeViewModelClosure2x1(private val activity: ReporterHomePageActivityCompose) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // reporterId is read when create runs, not when the factory is built.
        return ReporterHomeViewModel(activity.reporterId) as T
    }
}
