/*
 * Thin wrappers over android.util.Log at debug, info and error levels; each one-argument form
 * forwards to the tagged form with the fixed TAG.
 */
package cn.com.elrotor.mobile.base.util;

import android.util.Log;

/**
 * 日志。不带 tag 时用默认 tag。
 */
public final class Logcat {

    private static final String TAG = "Logcat";

    private Logcat() {
    }

    public static void D(String msg) {
        D(TAG, msg);
    }

    public static void D(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", because Log does not accept a
        // null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void I(String msg) {
        I(TAG, msg);
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void E(String msg) {
        E(TAG, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
