package cn.com.elrotor.mobile.xhnmessage;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.common.router.xhnmessage.IMessageService;
import cn.com.elrotor.mobile.xhnmessage.config.MessageConfig;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListActivity;
import cn.com.elrotor.mobile.xhnmessage.home.utils.UpdateMessageTypeReadStatusModel;
import cn.com.elrotor.mobile.xhnmessage.mycomment.CommentReplyListActivity;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.auto.service.AutoService;

@Route(path = "/xhnmessage/xhn_message_service")
@AutoService(cn.com.elrotor.mobile.common.services.IMessageService.class)
public class MessageService implements IMessageService, cn.com.elrotor.mobile.common.services.IMessageService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void bindUnreadBadge(Context context, TextView textView,TextView textView1) {
        MessageConfig.updateUnreadBadge(context, textView,textView1);
    }

    @Override
    public void refreshUnreadCount() {
        // The application context is used because no Activity is at hand. Starting an Activity
        // from a non-Activity context normally needs FLAG_ACTIVITY_NEW_TASK, and this intent does
        // not set it.
        Application context = BaseApplication.INSTANCE;
        // Despite its name, this method does not refresh a count. It opens the comment reply list.
        Intent intent = new Intent(context, CommentReplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void clearUnreadCount() {
        Application context = BaseApplication.INSTANCE;
        // This does not clear a count. It opens the support list, and like the method above it
        // starts from the application context.
        Intent intent = new Intent(context, MySupportListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开消息中心
     */
    @Override
    public void refresh() {
        Application context = BaseApplication.INSTANCE;
        Intent intent = new Intent(context, MessageTypeListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void bindBadgeViews(Context context, TextView ivMine, TextView ivOpinion) {
        MessageConfig.updateUnreadBadge(context, ivMine, ivOpinion);
    }

    @Override
    public boolean handleMessage(String messageType, String title, String content, String parameter, boolean isForeground) {
        return MessageUtil.openMessage(messageType, title, content, parameter, isForeground);
    }

    @Override
    public void pushNotification(String title, String content, String parameter) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void markRead(String id) {
        new UpdateMessageTypeReadStatusModel().markOneRead(id);
    }

    @Override
    public void setAlias(String userId) {
    }

    @Override
    public void clearAll() {
        new UpdateMessageTypeReadStatusModel().markAllRead();
    }

    @Override
    public void removeNotification(String notifyId) {
    }
}
