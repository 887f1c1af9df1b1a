/*
 * Connects the base view-model machinery to a ReporterActionModel, which does the loading;
 * createModel builds a new one on each call.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class ReporterActionViewModel extends MvvmBaseViewModel<ReporterActionModel, BaseViewModel>{
    @Override
    public ReporterActionModel createModel() {
        return new ReporterActionModel();
    }
}
