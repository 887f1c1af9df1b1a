/*
 * Screen-level model that creates the focus-home model and, after each load, selects the top-level
 * group whose title equals firstGroupId. When secondGroupId is also given, it overrides that
 * group's titleState with secondGroupId.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XinHuNanHaoFocusHomeViewModel(
    val firstGroupId: String = "",
    val secondGroupId: String = ""
) :
    MvvmBaseComposableModel<BaseViewModel>(
    ) {
    /**
     * This stays 0 until a match is found, and it keeps its last value when a later load finds no
     * match.
     */
    var selectedIndex = 0

    /**
     * 构建网络请求javabean对象
     */
    fun buildModel(): XinHuNanHaoFocusHomeModel {
        return XinHuNanHaoFocusHomeModel(this)
    }

    override fun createModel(): MvvmBaseModel<*, *> {
        return buildModel()
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        list: List<BaseViewModel>?,
        vararg pagingResult: PagingResult?
    ) {
        // The base handling runs first, before the matching below reads displayedItems.
        super.onLoadFinish(model, list, *pagingResult)
        if (firstGroupId.length > 0) {
            val matchItems = displayedItems.filter {
                // Every displayed item must be a XinHuNanHaoFocusGroupViewModel, or this cast
                // throws.
                val focusItem = it as XinHuNanHaoFocusGroupViewModel
                focusItem.title == firstGroupId
            }
            if (matchItems.isNotEmpty()) {
                // The first match is located by identity. Example: with titles ["a","b"] and
                // firstGroupId "b", selectedIndex becomes 1.
                selectedIndex = displayedItems.indexOfFirst { it === matchItems[0] }
                if (secondGroupId.length > 0) {
                    (matchItems[0] as XinHuNanHaoFocusGroupViewModel).titleState.value = (secondGroupId)
                }
            }
        }
    }
}
