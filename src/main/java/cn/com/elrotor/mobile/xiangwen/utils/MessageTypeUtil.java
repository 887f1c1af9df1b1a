/*
 * Holds one shared UpdateMessageTypeReadStatusModel for the whole process. A static block
 * registers a listener that only logs the outcome, and markAsRead passes a message id to that
 * model.
 */
package cn.com.elrotor.mobile.xiangwen.utils;

import android.util.Log;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 记录信息已读的工具类。
 */
public class MessageTypeUtil {
  // 更新已读状态的Model
  private static UpdateMessageTypeReadStatusModel readStatusModel = new UpdateMessageTypeReadStatusModel();
  /**
   * Both outcomes are logged at error level under the same tag; callers of markAsRead get no
   * result back.
   */
  private static IBaseModelListener<BaseBean> readStatusListener = new IBaseModelListener<BaseBean>() {
    @Override
    public void onLoadFinish(MvvmBaseModel model, BaseBean baseBean, PagingResult... pagingResult) {
      Log.e("UpdateMessagesRead", "Update message read status successfully.");
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String errorMsg, PagingResult... pagingResults) {
      Log.e("UpdateMessagesRead", "Status:" + errorMsg);
    }
  };


  static {
    // 初始化Model的Listener
    readStatusModel.register(readStatusListener);
  }

  public static void markAsRead(String messageId) {
    readStatusModel.markRead(messageId);
  }
}
