/*
 * Connects BenKePersonalListModel's callbacks to the LiveData of the View-based base view model.
 * Loaded rows go to dataList and the page state to viewStatusLiveData, while failures go to
 * handleApiError. The model is created lazily and then kept, so onResume and refresh reuse it.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.ViewStatus
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list.BenKePersonalListModel

/**
 * View model of a 犇客-style account page (the self-media account fragment): the account's works, a page at a time,
 * through BenKePersonalListModel; benType says which page the account was opened from. The list model is a
 * Compose-era model, so this view model drives it itself instead of through the base class's View-era model calls.
 */
class BenKePersonalViewModel(private val accountId: String, private val benType: Int) :
    MvvmBaseViewModel<BenKePersonalListModel, BaseViewModel>() {

    private val listener = object : IBaseModelListener<List<BaseViewModel>> {
        override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pagingResult: PagingResult) {
            // postValue lets the model report from any thread. The list is copied, and null data
            // becomes an empty list.
            dataList.postValue(ArrayList(data ?: emptyList()))
            // A null or empty page shows EMPTY; anything else shows SHOW_CONTENT.
            viewStatusLiveData.postValue(if (data.isNullOrEmpty()) ViewStatus.EMPTY else ViewStatus.SHOW_CONTENT)
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, err: VocBaseResponse?, vararg pagingResult: PagingResult) {
            handleApiError(err?.message)
        }
    }

    /** Made on the first resume; the list model loads its first page as it is made. */
    override fun createModel(): BenKePersonalListModel =
        model ?: BenKePersonalListModel(listener, accountId, benType).also { model = it }

    override fun onResume() {
        // Later resumes get the existing model back, so only the first resume starts a load.
        createModel()
    }

    override fun refresh() {
        // Before the first resume there is no model to refresh, so one is created instead.
        if (model == null) createModel() else model.refresh()
    }
}
