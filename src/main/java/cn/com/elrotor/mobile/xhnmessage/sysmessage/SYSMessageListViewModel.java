/*
 * View model whose only override creates a fresh SYSMessageListModel, leaving refresh and paging
 * to MvvmBaseViewModel.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class SYSMessageListViewModel  extends MvvmBaseViewModel<SYSMessageListModel, BaseViewModel> {

    @Override
    public SYSMessageListModel createModel() {
        return new SYSMessageListModel();
    }
}
