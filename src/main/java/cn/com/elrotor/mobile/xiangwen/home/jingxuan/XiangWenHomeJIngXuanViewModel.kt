/*
 * Backs the jingxuan complaint page. The composable base class creates its model through
 * createModel, and this object is passed to that model as the listener for its rows.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * 湘问首页"精选投诉"分页的列表，数据来自 XiangWenHomeJingXuanModel。
 */
class XiangWenHomeJIngXuanViewModel : MvvmBaseComposableModel<BaseComposableModel>() {
    /**
     * The unchecked cast assumes the base class implements IBaseModelListener for a list of
     * BaseViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createModel() = XiangWenHomeJingXuanModel(this as IBaseModelListener<List<BaseViewModel>>)
}
