package cn.com.elrotor.mobile.xiangwen.home;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * Binds the home fragment to a fresh home model.
 */
public class XiangWenHomeViewModel extends MvvmBaseViewModel<XiangWenHomeModel, BaseViewModel> {
    @Override
    public XiangWenHomeModel createModel() {
        return new XiangWenHomeModel();
    }
}
