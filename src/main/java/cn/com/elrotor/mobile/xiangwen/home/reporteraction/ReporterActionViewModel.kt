/*
 * Backs the reporter action page. The composable base class creates its model through createModel,
 * and this object is passed to that model as the listener for its rows.
 */
package cn.com.elrotor.mobile.xiangwen.home.reporteraction

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * 湘问首页"记者行动"分页的列表，数据来自 ReporterActionModel。
 */
class ReporterActionViewModel : MvvmBaseComposableModel<BaseComposableModel>() {
    /**
     * The unchecked cast assumes the base class implements IBaseModelListener for a list of
     * BaseViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createModel() = ReporterActionModel(this as IBaseModelListener<List<BaseViewModel>>)
}
