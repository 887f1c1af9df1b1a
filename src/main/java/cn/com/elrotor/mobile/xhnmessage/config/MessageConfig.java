/*
 * Sets the visibility and text of the unread badges from the shared count in UnReadNumInstance.
 */
package cn.com.elrotor.mobile.xhnmessage.config;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;

/**
 * 消息中心未读角标
 */
public class MessageConfig {

    /**
     * 按未读数显示角标：有未读时显示红点和数目（超过 99 显示 99+），没有时都隐藏
     */
    public static void updateUnreadBadge(Context context, TextView badgeTextView, TextView countTextView) {
        int count = UnReadNumInstance.getUnReadNum();
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        // Either view may be null; each is updated on its own.
        if (badgeTextView != null) {
            badgeTextView.setVisibility(visibility);
        }
        if (countTextView != null) {
            // The text is set even when the badge is hidden: a count of 0 gives "0", and 150 gives
            // "99+".
            countTextView.setText(count > 99 ? "99+" : String.valueOf(count));
            countTextView.setVisibility(visibility);
        }
    }
}
