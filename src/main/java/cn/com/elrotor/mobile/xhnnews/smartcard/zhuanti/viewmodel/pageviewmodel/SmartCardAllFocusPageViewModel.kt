/*
 * Runs a focus list page backed by SmartCardAllFocusModel. Once each load finishes and the base
 * class has refreshed displayedItems, it puts an ItemTopFocusPicViewModel header at index 0. It
 * skips the header when topFocusEnabled is true or the list is empty. Reaching the end of the
 * scroll does nothing here.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemTopFocusPicViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models.SmartCardAllFocusModel

class SmartCardAllFocusPageViewModel(var topFocusEnabled: Boolean = false) :
    BaseNewsListViewModel(null) {
    override fun createModel(): MvvmBaseModel<*, *>? =
        SmartCardAllFocusModel(this as IBaseModelListener<List<BaseViewModel>>)
    override fun onScrollEnded() {
        // do nothing
    }
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        super.onLoadFinish(model, list, *pagingResult)
        // Checking the type of item 0 stops repeated loads from stacking headers. For example,
        // with the flag false, [A, B] becomes [header, A, B], and a later load leaves it as it is.
        if (!topFocusEnabled && displayedItems.isNotEmpty() && displayedItems.get(0) !is ItemTopFocusPicViewModel) {
            displayedItems.add(0, ItemTopFocusPicViewModel(0))
        }
    }
}
