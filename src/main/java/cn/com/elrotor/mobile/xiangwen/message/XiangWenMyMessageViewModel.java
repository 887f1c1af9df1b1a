/*
 * Supplies the view model layer for the messages list by creating a fresh XiangWenMessageListModel
 * whenever the base class asks for its model.
 */
package cn.com.elrotor.mobile.xiangwen.message;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class XiangWenMyMessageViewModel extends MvvmBaseViewModel<XiangWenMessageListModel, BaseViewModel> {


    @Override
    public XiangWenMessageListModel createModel() {
        return new XiangWenMessageListModel();
    }

}
