package cn.com.elrotor.mobile.base.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 窗口标志。
 */
public final class WindowFlagConfig {

    private WindowFlagConfig() {
    }

    /** 禁止截屏、录屏（输入密码、手机号等页面） */
    public static void setSecure(Activity activity) {
        if (activity == null) return;
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
