/*
 * Fetches one page of messages through MessageApiInterface.getMessageList, passing "v1", the app
 * id, the stored "uid", the argument "4" and the current pageNumber. The model itself, passed
 * twice, receives the result through a BaseObserver. onSuccess turns each bean entry into a
 * TougaoViewModel and passes the list on with the bean and the refresh flag. onFailure forwards
 * the error message to loadFail.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface;
import cn.com.elrotor.mobile.xhnmessage.tougao.itemview.TougaoViewModel;

import java.util.ArrayList;
import java.util.List;

public class TougaoListModel extends MvvmBaseModel<TougaoListBean, List<BaseViewModel>> {
    public TougaoListModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(TougaoListBean bean, boolean refresh) {


        List<BaseViewModel> tougaoViewModels = new ArrayList<>();
        // A null bean or null data still produces an empty list, so listeners are notified with
        // zero items rather than not at all.
        if (bean != null && bean.data != null) {
            for (TougaoListBean.Tougao item : bean.data) {
                TougaoViewModel viewModel = new TougaoViewModel();
                viewModel.messageId = item.messageId;
                viewModel.messageTypeId = item.messageTypeId;
                viewModel.tagTypeId = item.tagTypeId;
                // Integer division turns milliseconds into whole seconds before DateUtil formats
                // them, for example 1500 becomes 1.
                viewModel.createTime=  DateUtil.getStrTime(item.createTime/1000);
                viewModel.appParam = item.appParam;
                viewModel.flag = item.flag;
                viewModel.messageContent = item.messageContent;
                viewModel.status = item.status;
                viewModel.messagePic = item.messagePic;
                viewModel.title = item.title;
                viewModel.messageTypeName = item.messageTypeName;
                viewModel.jumpUrl = item.jumpUrl;
                tougaoViewModels.add(viewModel);
            }
        }


        // The refresh flag is passed through unchanged; TougaoListActivity only replaces its items
        // when it is true.
        notifyResultToListeners(bean, tougaoViewModels, refresh);
    }


    @Override
    @SuppressLint("CheckResult")
    public void load() {
        TuiGuangApi.createService(MessageApiInterface.class)
                .getMessageList("v1", BaseApplication.sAppId, SharedPreferencesTools.getUserInfo("uid"),"4", pageNumber)
                .subscribe(new BaseObserver<>(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // getMessage can be null for exceptions created without a message, and that null is passed
        // to loadFail.
        loadFail(e.getMessage());
    }

}
