// Stand-in for SmartRefreshLayout 1.1.x's DensityUtil (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry): called members only.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    /** dp to whole pixels at the screen's density */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
