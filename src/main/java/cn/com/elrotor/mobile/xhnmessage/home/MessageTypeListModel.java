package cn.com.elrotor.mobile.xhnmessage.home;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface;
import cn.com.elrotor.mobile.xhnmessage.home.itemview.MessageTypeViewModel;
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageTypeListModel extends MvvmBaseModel<MessageTypeListBean, List<BaseViewModel>> {
    public MessageTypeListModel() {
        super(false, null, null);
    }

    @Override
    public void onSuccess(MessageTypeListBean result, boolean isEmpty) {
        List<BaseViewModel> items = new ArrayList<>();
        if (result != null && result.data != null) {
            for (MessageTypeListBean.MessageType type : result.data) {
                MessageTypeViewModel item = new MessageTypeViewModel();
                item.messageType = type.messageTypeId;
                item.title.set(type.messageTypeName);
                item.imageIconUrl.set(type.icon);
                item.content.set(type.lastContent);
                item.time.set(type.lastTime > 0 ? DateUtil.getTimeAgo(type.lastTime / 1000) : null);
                // 系统通知只显示红点，其它类型显示未读数
                if (type.unreadNum > 0) {
                    item.count.set(MessageTypeUtil.MESSAGE_TYPE_CODE.equals(type.messageTypeId) ? "" : String.valueOf(type.unreadNum));
                }
                items.add(item);
            }
        }
        notifyResultToListeners(result, items, items.isEmpty());
    }

    @Override
    public void load() {
        TuiGuangApi.createService(MessageApiInterface.class)
                .getMessageTypeList("v1", BaseApplication.sAppId, SharedPreferencesTools.getUserInfo("uid"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }
}
