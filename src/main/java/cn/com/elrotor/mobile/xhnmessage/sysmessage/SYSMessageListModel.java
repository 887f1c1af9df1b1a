/*
 * Loads one page of system messages from the TuiGuangApi service and maps each entry onto a
 * SYSMessageViewModel. While mapping, it tracks the newest createTime seen in shared preferences
 * and posts a MessageRefreshEvent on RxBus whenever an entry is newer than the stored value. The
 * raw bean and the built items then go to notifyResultToListeners, and failures pass their message
 * to loadFail.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface;
import cn.com.elrotor.mobile.xhnmessage.sysmessage.itemview.SYSMessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class SYSMessageListModel  extends MvvmBaseModel<SYSMessageListBean, List<BaseViewModel>> {
    public SYSMessageListModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(SYSMessageListBean result, boolean isEmpty) {
        List<BaseViewModel> items = new ArrayList<>();
        if(result!=null&&result.data!=null) {
            for (SYSMessageListBean.SYSMessage item : result.data) {
                SYSMessageViewModel systemMessage = new SYSMessageViewModel();
                systemMessage.messageId=item.messageId;
                systemMessage.messageTypeId=item.messageTypeId;
                systemMessage.tagTypeId=item.tagTypeId;
                // A message newer than the last stored one updates the stored time and triggers a refresh event
                if(SharedPreferencesTools.getLastSysMessageTime()<item.createTime){
                    SharedPreferencesTools.setLastSysMessageTime(item.createTime);
                    // The stored time rises within the loop, so the event count depends on order:
                    // with 100 stored, entries 300 then 200 post once, while 200 then 300 post
                    // twice.
                    RxBus.getDefault().post(new MessageRefreshEvent());
                }
                // createTime is divided by 1000 with integer division before formatting, e.g.
                // 1,234,567 becomes 1,234.
                systemMessage.createTime=DateUtil.getTimeAgo(item.createTime/1000);
                systemMessage.appParam=item.appParam;
                systemMessage.flag=item.flag;
                systemMessage.messageContent=item.messageContent;
                systemMessage.messagePic=item.messagePic;
                systemMessage.title=item.title;
                systemMessage.messageTypeName=item.messageTypeName;
                systemMessage.jumpUrl=item.jumpUrl;
                items.add(systemMessage);
            }
        }
        notifyResultToListeners(result,items,isEmpty);
    }

    @SuppressLint("CheckResult")
    @Override
    public void load() {
        // The arguments are the literal v1, the app id, the stored uid, the literal 5 and the
        // current pageNumber.
        TuiGuangApi.createService(MessageApiInterface.class)
                .getSysMessageList("v1", BaseApplication.sAppId,
                        SharedPreferencesTools.getUserInfo("uid"),
                        "5", pageNumber)
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // e.getMessage() may be null, and that null is what loadFail receives.
        loadFail(e.getMessage());
    }
}
