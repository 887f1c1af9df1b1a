package cn.com.elrotor.mobile.base.widget.marqueeview;

import android.content.Context;

/**
 * 单位换算。
 */
public final class Utils {

    private Utils() {
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
