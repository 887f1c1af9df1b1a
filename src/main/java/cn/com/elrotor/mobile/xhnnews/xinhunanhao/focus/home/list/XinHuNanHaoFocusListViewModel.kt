/*
 * Backs a focus-list screen: createModel builds a XinHuNanHaoFocusListModel from the constructor's
 * groupId, and search and setGroupId later write into that model through a cast.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list

import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoFocusListModel

class XinHuNanHaoFocusListViewModel(
    private var groupId: String = ""
) : MvvmBaseComposableModel<BaseViewModel>() {
    override fun createModel(): XinHuNanHaoFocusListModel {
        return XinHuNanHaoFocusListModel(
            this,
            groupId,
            true,
            "0"
        )
    }

    fun search(keyword: String) {
        (model as XinHuNanHaoFocusListModel).cursor = keyword
    }
    /**
     * Changes only the model's groupId; this class's own groupId field keeps its constructor
     * value.
     */
    fun setGroupId(groupId: String){
        (model as XinHuNanHaoFocusListModel).groupId = groupId

    }
}
