package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus

/**
 * The 本视频 live list of BenVideoLiveHomeFragment (written from its calls): the running lives that
 * BenVideoLiveHomeModel loads. A first page replaces the list, a later page adds to it.
 */
class BenVideoLiveViewModel : MvvmBaseViewModel<BenVideoLiveHomeModel, BaseViewModel>(),
    IBaseModelListener<List<BaseViewModel>> {

    override fun createModel(): BenVideoLiveHomeModel = BenVideoLiveHomeModel(this)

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
        val firstPage = pagingResult.isEmpty() || pagingResult[0].isFirstPage
        if (firstPage) list.clear()
        if (networkData != null) list.addAll(networkData)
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
