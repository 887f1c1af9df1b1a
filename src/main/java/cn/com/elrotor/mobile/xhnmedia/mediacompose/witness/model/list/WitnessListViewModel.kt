/*
 * Compose-facing holder for the witness list that creates a WitnessListModel reporting back to
 * itself and mirrors that model's sort order in ascendingState for the UI.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class WitnessListViewModel(val classId: String) : MvvmBaseComposableModel<BaseViewModel>() {
    val ascendingState = mutableStateOf(true)
    override fun createModel(): WitnessListModel {
        return WitnessListModel(classId, this)
    }

    /**
     * Returns "1" until the model has been created.
     */
    fun getPage() = if (model != null) (model as WitnessListModel).page else "1"

    /**
     * Only a real change counts; when the model exists, the new order is pushed to it and the list
     * is reloaded, otherwise only the state changes.
     */
    fun setAscending(isAscending: Boolean) {
        if(ascendingState.value != isAscending){
            ascendingState.value = isAscending
            model?.let {
                (it as WitnessListModel).setAscending(isAscending)
                refresh()
            }
        }
    }
}
