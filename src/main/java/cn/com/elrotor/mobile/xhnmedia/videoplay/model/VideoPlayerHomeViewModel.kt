/*
 * A composable list model that creates an XhnVideoListModel with itself as the listener.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.model

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.video.model.XhnVideoListModel

class VideoPlayerHomeViewModel(handle: SavedStateHandle?) : MvvmBaseComposableModel<BaseViewModel>(handle) {
    override fun createModel(): XhnVideoListModel {
        return XhnVideoListModel(this as IBaseModelListener<List<BaseViewModel>>, true, true)
    }

    /**
     * Sets the tid on the model before asking for the next page, so that the request uses the new
     * tid.
     */
    fun loadVideoListByTid(tid: String) {
        (model as XhnVideoListModel).setTid(tid)
        loadNextPage()
    }
}
