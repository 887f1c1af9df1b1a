/*
 * View model that builds its data model for one interaction, passing the id given at construction
 * into XiangWenInteractModel.
 */
package cn.com.elrotor.mobile.xiangwen.interact;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class XiangWenInteractViewModel extends MvvmBaseViewModel<XiangWenInteractModel, BaseViewModel> {
    private int interactId = 0;

    public XiangWenInteractViewModel(int interactId) {
        this.interactId = interactId;
    }

    @Override
    public XiangWenInteractModel createModel() {
        return new XiangWenInteractModel(interactId);
    }
}
