/*
 * Sends a mark-as-read request for one message and forwards the server's BaseBean to registered
 * listeners unchanged. markRead fills the request fields and then calls load, which reads them to
 * build the call, so the fields must be set before load runs.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.xiangwen.api.MessageApiInterface;

/**
 * 更新消息的已读状态
 */
public class UpdateMessageTypeReadStatusModel extends MvvmBaseModel<BaseBean, BaseBean> {
  /**
   * These request parameters are shared between markRead and load. Each markRead call overwrites
   * all four, so a later call replaces the values of an earlier one.
   */
  private String messageType;
  private String messageSubType;
  private String messageExtra;
  private String messageId;

  public UpdateMessageTypeReadStatusModel() {
    super(false, null, null);
  }

  @Override
  public void onSuccess(BaseBean baseBean, boolean isRefresh) {
    notifyResultToListeners(baseBean, baseBean, isRefresh);
  }

  @Override
  public void load() {
    TuiGuangApi.createService(MessageApiInterface.class).
        markMessageRead("v1", BaseApplication.sAppId, SharedPreferencesTools.getUserInfo("uid"), messageType, messageSubType, messageExtra, messageId).
        subscribe(new BaseObserver(this, this));
  }

  @Override
  public void onFailure(Throwable e) {
    loadFail(e.getMessage());
  }

  /**
   * 通知后台消息已读
   */
  public void markRead(String messageId) {
    messageType = "4";
    messageSubType = null;
    messageExtra = null;
    this.messageId = messageId;
    load();
  }
}
