/*
 * Gives the my-complaints screen its view model by creating a new MyComplaintModel when the base
 * class requests one.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class MyComplaintViewModel extends MvvmBaseViewModel<MyComplaintModel, BaseViewModel> {
@Override
public MyComplaintModel createModel() {
    return new MyComplaintModel();
}
}
