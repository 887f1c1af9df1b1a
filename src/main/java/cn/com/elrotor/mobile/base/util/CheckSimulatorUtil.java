/*
 * Reports whether the device looks like an emulator, judged from system build fields.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;
import android.os.Build;

/**
 * 是否运行在模拟器上（按系统的构建信息判断）。
 */
public final class CheckSimulatorUtil {

    private CheckSimulatorUtil() {
    }

    public static boolean CheckSimulator(Context context) {
        // Null build fields become empty strings, so the string tests below cannot fail on null.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        // Any single marker is enough to return true. The matches are case-sensitive substring or
        // prefix tests.
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || product.contains("sdk") || hardware.contains("goldfish") || hardware.contains("ranchu");
    }
}
