/*
 * Static helpers that open a message screen and report a message type as read. One shared
 * UpdateMessageTypeReadStatusModel is created when the class loads. The static block gives it a
 * listener that only logs the outcome, so callers of updateReadStatus get no result back.
 */
package cn.com.elrotor.mobile.xhnmessage.home.utils;

import android.util.Log;

import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.network.beans.BaseBean;

public class MessageTypeUtil {
    public static final String MESSAGE_TYPE_CODE = "5";

    private static UpdateMessageTypeReadStatusModel readStatusModel = new UpdateMessageTypeReadStatusModel();
    private static IBaseModelListener<BaseBean> readStatusListener = new IBaseModelListener<BaseBean>() {
        @Override
        public void onLoadFinish(MvvmBaseModel mvvmBaseModel, BaseBean data, PagingResult... pagingResult) {
            Log.e("UpdateMessagesRead", "Update message read status successfully.");
        }

        @Override
        public void onLoadFail(MvvmBaseModel mvvmBaseModel, String errorMessage, PagingResult... pagingResult) {
            Log.e("UpdateMessagesRead", "Status:" + errorMessage);
        }
    };

    static {
        // Static initializers run in textual order, so this block must stay below both fields;
        // placed above them, it would register a null listener.
        readStatusModel.register(readStatusListener);
    }

    public static void openMessage(String messageType, String title, String extraId) {
        // The title and extraId are forwarded unchanged, with an empty string as the second
        // argument and false as the last.
        MessageUtil.openMessage(messageType,
                "",
                title,
                extraId,
                false
        );
    }

    public static void updateReadStatus(String messageType) {
        // Each call sends its own network request, so repeated calls send repeated requests.
        readStatusModel.markTypeRead(messageType);
    }
}
