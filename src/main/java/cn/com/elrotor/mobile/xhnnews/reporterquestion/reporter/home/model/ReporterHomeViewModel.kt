/*
 * Creates the profile model for the given reporter id and registers this composable model as the
 * listener for its results.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class ReporterHomeViewModel(val reporter_id:String)  : MvvmBaseComposableModel<BaseViewModel>(null) {
    override fun createModel(): ReporterHomeModel {
        return ReporterHomeModel(reporter_id, this)
    }
}
