/*
 * Unread message service: it binds the unread badge and count TextViews for a given context, and
 * refreshes or clears the unread count.
 */
package cn.com.elrotor.mobile.common.router.xhnmessage;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMessageService extends IProvider {
    /**
     * 绑定未读消息到View
     */
    void bindUnreadBadge(Context activityOrFragmentContext, TextView badgeTextView, TextView countTextView);

    void refreshUnreadCount();

    void clearUnreadCount();
}
