/*
 * Runs the "my focus" list backed by SmartCardMyFocusedModel, with no action at the end of the
 * scroll. After the base class finishes each load, it puts a SmartCardTopFocusItemViewModel header
 * first. It does so only when the list is non-empty and does not already start with one.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.pageviewmodel

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardTopFocusItemViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models.SmartCardMyFocusedModel

class SmartCardMyFocusPageViewModel : BaseNewsListViewModel(null) {
    override fun createModel(): MvvmBaseModel<*, *>? =
        SmartCardMyFocusedModel(this as IBaseModelListener<List<BaseViewModel>>)
    override fun onScrollEnded() {
        // do nothing
    }
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult?
    ) {
        super.onLoadFinish(model, list, *pagingResult)
        // The null-safe check skips the header when displayedItems is null or empty. The header's
        // number is the item count before the insert, so five items give a header of 5.
        if (displayedItems?.isNotEmpty() == true && displayedItems!!.get(0) !is SmartCardTopFocusItemViewModel) {
            displayedItems?.add(
                0, SmartCardTopFocusItemViewModel(
                    (displayedItems.size)
                )
            )
        }
    }
}
