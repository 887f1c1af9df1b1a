/*
 * Reports the screen size in pixels from the context's resources, returning 0 for a null context.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

/**
 * 屏幕尺寸，px。
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        // These are the resource display metrics, which can be smaller than the physical screen
        // that Tools.get_screenWidth measures.
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }
}
