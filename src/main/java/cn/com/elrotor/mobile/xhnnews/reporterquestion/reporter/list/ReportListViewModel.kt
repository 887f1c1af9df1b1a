/*
 * Supplies the reporter list for one area and type by building a ReporterListModel that reports
 * back to this view model as its listener.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.list

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterItemViewModel

class ReportListViewModel(
    val areaId: String,
    val type: Int
) : BaseNewsListViewModel(null) {
    override fun createModel(): ReporterListModel {
        return ReporterListModel(
            areaId,
            type,
            @Suppress("UNCHECKED_CAST") (this as IBaseModelListener<List<ReporterItemViewModel>>)
        )
    }

    fun search(id: String?) {
        // Does nothing until the model exists, or when id is null or empty. Otherwise it replaces
        // the area id on the existing model before refresh reloads.
        if (model != null && !id.isNullOrEmpty()) {
            (model as ReporterListModel).areaId = id
            refresh()
        }
    }

    override fun onScrollEnded() {

    }
}
