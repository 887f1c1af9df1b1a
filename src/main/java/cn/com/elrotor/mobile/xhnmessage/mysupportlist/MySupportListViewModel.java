/*
 * Supplies the support list model and ties auto-refresh on resume to the stored login state.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil;

public class MySupportListViewModel  extends MvvmBaseViewModel<MySupportListModel, BaseViewModel> {
    @Override
    public boolean isAutoRefreshAfterResume()
    {
        return SharedPreferencesTools.isLogin();
    }

    @Override
    public MySupportListModel createModel() {
        // Marks read status 1 each time a model is created, before the model itself is built.
        MessageTypeUtil.updateReadStatus("1");
        return new MySupportListModel();
    }
}
