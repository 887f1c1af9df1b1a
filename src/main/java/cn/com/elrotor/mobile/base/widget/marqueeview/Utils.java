/*
 * Reads display metrics from the context's resources to convert units and give the screen size.
 */
package cn.com.elrotor.mobile.base.widget.marqueeview;

import android.content.Context;

/**
 * 单位换算。
 */
public final class Utils {

    private Utils() {
    }

    public static int px2sp(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest value: 44px at scaledDensity 3.0
        // gives 14.67 + 0.5 = 15.17, which becomes 15.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** 屏幕宽度，像素 */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度，像素 */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
