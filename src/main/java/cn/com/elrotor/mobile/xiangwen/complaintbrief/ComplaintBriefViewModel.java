/*
 * Supplies a new ComplaintBriefModel as the model that the brief list's view model drives for
 * loading pages.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class ComplaintBriefViewModel extends MvvmBaseViewModel<ComplaintBriefModel, BaseViewModel> {

    @Override
    public ComplaintBriefModel createModel() {
        return new ComplaintBriefModel();
    }
}
