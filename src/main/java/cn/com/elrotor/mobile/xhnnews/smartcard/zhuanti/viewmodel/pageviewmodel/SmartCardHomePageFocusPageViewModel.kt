/*
 * Runs the home page focus list backed by SmartCardHomePageFocusedModel, with pull-to-refresh off
 * and no action at the end of the scroll. After the base class finishes each load, it puts a
 * SmartCardTopFocusItemViewModel header at index 0. It skips the header when the list is empty or
 * already starts with that header or an ItemTopFocusPicViewModel.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemTopFocusPicViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardTopFocusItemViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models.SmartCardHomePageFocusedModel

class SmartCardHomePageFocusPageViewModel: BaseNewsListViewModel(null) {
    override fun createModel(): MvvmBaseModel<*, *>? =
        SmartCardHomePageFocusedModel(this as IBaseModelListener<List<BaseViewModel>>)

    override fun onScrollEnded() {
        // do nothing
    }

    /** The focus page has no pull-to-refresh. */
    override fun isRefreshable() = false
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        super.onLoadFinish(model, list, *pagingResult)
        // The header is built from the size before it is inserted, so three loaded items give
        // SmartCardTopFocusItemViewModel(3) and then four displayed items.
        if (displayedItems.isNotEmpty() && displayedItems.get(0) !is ItemTopFocusPicViewModel) {
            if (displayedItems.get(0) !is SmartCardTopFocusItemViewModel) {
                displayedItems.add(
                    0, SmartCardTopFocusItemViewModel(
                        (displayedItems.size)
                    )
                )
            }

        }
    }
}
