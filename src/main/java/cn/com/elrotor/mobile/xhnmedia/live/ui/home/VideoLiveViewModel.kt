/*
 * Keeps the live home list in dataList and its state in viewStatusLiveData, both filled by the
 * VideoLiveHomeModel this class creates lazily. refresh, loadNextPage and onResume create the
 * model on first use instead of calling into it, because creating it already loads page one. The
 * model then reports back through onLoadFinish or onLoadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus

/**
 * The live home's list for VideoLiveHomeFragment: the modules and replays that VideoLiveHomeModel makes of each page.
 * A first page replaces the list, a later page adds its replays.
 */
class VideoLiveViewModel(private val moduleId: String) : MvvmBaseViewModel<VideoLiveHomeModel, BaseViewModel>(),
    IBaseModelListener<List<BaseViewModel>> {

    /** The model loads its first page as soon as it is made. */
    override fun createModel(): VideoLiveHomeModel = VideoLiveHomeModel(this, moduleId)

    override fun refresh() {
        if (model == null) model = createModel() else model.refresh()
    }

    override fun loadNextPage() {
        if (model == null) model = createModel() else model.loadNextPage()
    }

    override fun onResume() {
        if (model == null) {
            model = createModel()
        } else if (dataList.value!!.isNotEmpty()) {
            dataList.postValue(dataList.value)
            viewStatusLiveData.postValue(viewStatusLiveData.value)
        }
    }

    override fun onCleared() {
        model?.clearDisposables()
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        networkData: List<BaseViewModel>?,
        vararg pagingResult: PagingResult
    ) {
        val list = dataList.value!!
        // A missing paging result counts as a first page. E.g. page one with 5 rows shows content,
        // a later page with none gives NO_MORE_DATA and keeps the 5, and page one with none gives
        // EMPTY.
        val firstPage = pagingResult.isEmpty() || pagingResult[0].isFirstPage
        if (firstPage) list.clear()
        if (networkData != null) list.addAll(networkData)
        // The same list object is changed in place and then posted again.
        dataList.postValue(list)
        viewStatusLiveData.postValue(
            when {
                list.isEmpty() -> ViewStatus.EMPTY
                !firstPage && networkData.isNullOrEmpty() -> ViewStatus.NO_MORE_DATA
                else -> ViewStatus.SHOW_CONTENT
            }
        )
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, err: VocBaseResponse?, vararg pagingResult: PagingResult) {
        handleApiError(err?.message ?: "")
    }
}
