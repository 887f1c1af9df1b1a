/*
 * View model for the latest feedback screen; its createModel supplies a fresh LatestFeedbackModel
 * that does the loading.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class LatestFeedbackViewModel extends MvvmBaseViewModel<LatestFeedbackModel, BaseViewModel> {

    @Override
    public LatestFeedbackModel createModel() {
        return new LatestFeedbackModel();
    }


}
