/*
 * Sends mark-as-read requests for messages. Each mark method sets the four request fields to one
 * fixed pattern and then calls load. load reads those fields as it builds the markMessageRead
 * call, so each request carries the values set just before it. BaseObserver routes the reply to
 * onSuccess or onFailure, and both forward the result to registered listeners.
 */
package cn.com.elrotor.mobile.xhnmessage.home.utils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xhnmessage.api.MessageApiInterface;

public class UpdateMessageTypeReadStatusModel extends MvvmBaseModel<BaseBean, BaseBean> {
    private String readStatus;
    private String messageId;
    private String messageType;
    private String extra;

    public UpdateMessageTypeReadStatusModel() {
        super(false, null, null);
    }

    /**
     * 业务处理，每个业务界面需要单独实现
     */
    @Override
    public void onSuccess(BaseBean data, boolean isEmptyPage) {
        // The same bean goes out as both raw and converted data, since both type parameters are
        // BaseBean.
        notifyResultToListeners(data, data, isEmptyPage);
    }

    public void markAllRead() {
        // Status "1" with the other three fields cleared, so no id, type or extra goes with the
        // request; markOneRead uses "2" and markTypeRead uses "3".
        readStatus = "1";
        messageId = null;
        messageType = null;
        extra = null;
        this.load();
    }

    @Override
    public void load() {
        // Every request also carries "v1", the app id and the uid stored in shared preferences;
        // null fields are passed as they are.
        TuiGuangApi.createService(MessageApiInterface.class).markMessageRead("v1"
                , BaseApplication.sAppId
                , SharedPreferencesTools.getUserInfo("uid")
                , readStatus
                , messageId
                , messageType
                , extra
        ).subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the throwable's message reaches listeners, and that message may be null.
        this.loadFail(e.getMessage());
    }


    public void markOneRead(String messageId) {
        this.readStatus = "2";
        this.messageId = messageId;
        this.messageType = null;
        this.extra = null;
        this.load();
    }

    public void markTypeRead(String messageType) {
        this.readStatus = "3";
        this.messageId = null;
        this.messageType = messageType;
        this.extra = null;
        this.load();
    }
}
