package cn.com.elrotor.loginutil;

import android.app.Activity;
import android.view.WindowManager;

public class WindowFlagConfig {
    // Blocks screenshots and screen recording of the activity's window.
    public static void setSecureWindow(Activity act) {
        // Applies the flag to this window only; other activities remain capturable unless they
        // call this too.
        act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
}
