/*
 * Supplies the followed-complaints screen with a view model whose model is a newly created
 * MyFollowedComplaintModel.
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class MyFollowedComplaintViewModel extends MvvmBaseViewModel<MyFollowedComplaintModel, BaseViewModel> {

@Override
public MyFollowedComplaintModel createModel() {
    return new MyFollowedComplaintModel();
}
}
