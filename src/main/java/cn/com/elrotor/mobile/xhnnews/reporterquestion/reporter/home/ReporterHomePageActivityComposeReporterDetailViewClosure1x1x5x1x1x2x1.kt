/*
 * Factory that builds a ReporterPortfolioViewModel for the reporter whose id the activity holds.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model.ReporterPortfolioViewModel

/**
 * 作品ViewModel工厂，用于初始化
 *
 * @property activity
 */
class ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x2x1(
    private val activity: ReporterHomePageActivityCompose
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so this factory must only be asked for
     * ReporterPortfolioViewModel. activity.reporterId is read when create runs.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ReporterPortfolioViewModel(activity.reporterId) as T
    }
}
