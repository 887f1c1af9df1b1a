/*
 * Holds a reporter ID; createModel builds a ReporterPortfolioModel from that ID, passing this view
 * model as the second argument.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class ReporterPortfolioViewModel(val reporter_id: String) : MvvmBaseComposableModel<BaseViewModel>(null) {
    override fun createModel(): ReporterPortfolioModel {
        return ReporterPortfolioModel(reporter_id, this)
    }
}
