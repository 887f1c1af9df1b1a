/*
 * Shows or dismisses a dialog only when it is non-null, is in the opposite showing state, and the
 * Activity behind its context is neither finishing nor destroyed.
 */
package cn.com.elrotor.mobile.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 显示、关闭对话框前先看它的 Activity 是否还在，避免窗口泄漏和崩溃。
 */
public final class SafeDialogOper {

    private SafeDialogOper() {
    }

    private static boolean activityAlive(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper around the Activity, until an
        // Activity turns up; when none does, the dialog counts as alive.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return true;
    }

    public static void safeShowDialog(Dialog dialog) {
        if (dialog == null || dialog.isShowing() || !activityAlive(dialog)) return;
        dialog.show();
    }

    public static void safeDismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing() || !activityAlive(dialog)) return;
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // 窗口已经不在
        }
    }
}
