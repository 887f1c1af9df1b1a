/*
 * Passes the type and source into a list model and registers itself as that model's listener, so
 * that pages posted by the model reach this view model.
 */
package cn.com.elrotor.mobile.xiangwen.common.component.list

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel

class XiangWenComponentListViewModel(val tsType: String, val tsFrom: String) : BaseNewsListViewModel(null) {
    /**
     * Nothing happens when the list stops scrolling.
     */
    override fun onScrollEnded() {}

    @Suppress("UNCHECKED_CAST")
    override fun createModel() = XiangWenComponentListModel(tsType, tsFrom,this as IBaseModelListener<MutableList<BaseViewModel>>)
}
