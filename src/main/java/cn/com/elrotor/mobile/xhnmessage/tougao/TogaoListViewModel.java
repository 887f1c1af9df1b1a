/*
 * Supplies the view model for TougaoListActivity. It creates a TougaoListModel as its data source.
 * It asks for an automatic refresh on resume only while SharedPreferencesTools reports the user as
 * logged in.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

public class TogaoListViewModel extends MvvmBaseViewModel<TougaoListModel, BaseViewModel> {
    @Override
    public boolean isAutoRefreshAfterResume() {

//      已登录时在onResume 时自动刷新
         return SharedPreferencesTools.isLogin();
     }

    @Override
    public TougaoListModel createModel() {
        // A new model is built on each call, so no paging state is shared between instances.
        return new TougaoListModel();
    }


}
