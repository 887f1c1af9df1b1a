/*
 * Multiplies dp by the display density and adds 0.5 before truncating, so 10 dp at density 2.75
 * gives 28; the other two names forward here.
 */
package cn.com.dallanor.cj.widget.net;

import android.content.Context;

/**
 * dp 转像素
 */
public class DensityUtil2 {
    public static int dipToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dipToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dipToPx(context, dp);
    }
}
