/*
 * Holds the reporter-area list and the current selection as Compose state, fed by a
 * SelectReporterModel that gets this object as its listener. When loading finishes, onLoadFinish
 * replaces areas with the loaded list and selects its first entry.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterAreaItemViewModel

class SelectReporterViewModel : MvvmBaseComposableModel<ReporterAreaItemViewModel>() {
    override fun createModel(): MvvmBaseModel<*,*> {
        return newModel();
    }
    fun newModel(): SelectReporterModel {
        return SelectReporterModel(this)
    }

    val areas = SnapshotStateList<ReporterAreaItemViewModel>()
    /**
     * mutableStateOf lets composables that read getSelectedArea recompose when it changes, and the
     * value stays null until a selection is set.
     */
    private var selectedArea: MutableState<ReporterAreaItemViewModel?> = mutableStateOf(null)

    fun getSelectedArea(): ReporterAreaItemViewModel? {
        return selectedArea.value
    }

    fun setSelectedArea(value: ReporterAreaItemViewModel) {
        selectedArea.value = value
    }

    override fun onLoadFinish(model: MvvmBaseModel<*,*>?, t: List<ReporterAreaItemViewModel>?, vararg  pagingResult: PagingResult?) {
        super.onLoadFinish(model, t, *pagingResult)
        // A null list leaves both areas and the selection unchanged, while an empty list clears
        // areas but keeps the previous selection.
        t?.let {
            areas.clear()
            areas.addAll(it)
            if (areas.isNotEmpty()) {
                setSelectedArea(areas[0])
            }
        }
    }
}
