/*
 * Shows the prompt only while notifications are off. Each call inflates a fresh dialog, and both
 * buttons dismiss it; the open button first launches the notification settings.
 */
package cn.com.elrotor.mobile.wxhn.main.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.widget.SafeDialogOper;

/**
 * 应用的通知被关掉时，提示用户打开通知：“去开启”进入系统里本应用的通知设置，“关闭”关掉提示。
 */
public class NotificationTipsDialog {

    public static void show(Activity activity) {
        // 通知已开启时不提示
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.base_dialog);
        // Inflated without a parent; the dialog becomes its parent through setContentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.notification_tips_dialog, null, false);
        view.findViewById(R.id.notification_tips_open).setOnClickListener(v -> {
            // Settings open first and then the prompt closes, so the user does not come back from
            // settings to the prompt still showing.
            CommonTools.openNotificationSettings(activity);
            SafeDialogOper.safeDismissDialog(dialog);
        });
        view.findViewById(R.id.notification_tips_close).setOnClickListener(v -> SafeDialogOper.safeDismissDialog(dialog));
        dialog.setContentView(view);
        SafeDialogOper.safeShowDialog(dialog);
    }
}
