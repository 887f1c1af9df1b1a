// Stand-in for the Umeng uyumao SDK (com.umeng.umsdk:uyumao, not served by any registry): called members only.
package com.uyumao.sdk;

import android.content.Context;

public class UYMManager {
    private static boolean ym6Enabled;

    public static void enableYm6(Context context, boolean enable) {
        ym6Enabled = enable;
    }
}
