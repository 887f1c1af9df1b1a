/*
 * Factory that answers every ViewModelProvider request with a new SelectReporterViewModel,
 * whatever class is asked for.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SelectReporterActivityBeforeInitComposableClosure:ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SelectReporterViewModel() as T
    }
}
