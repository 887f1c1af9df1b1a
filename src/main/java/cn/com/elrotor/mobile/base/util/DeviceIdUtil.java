/*
 * Builds a device identifier as 32 lowercase hex characters by taking the MD5 of the platform's
 * ANDROID_ID. When no ANDROID_ID can be read, a random UUID is hashed instead, which differs on
 * every call, so a caller has to store the result to keep it stable.
 */
package cn.com.elrotor.mobile.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备号。
 */
public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    /** 无电话权限的应用拿不到 IMEI，返回空串 */
    public static String getIMEI(Context context) {
        return "";
    }

    /** 由 ANDROID_ID 算出的设备号（32 位十六进制），拿不到时用随机 UUID */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null context or an empty ANDROID_ID falls back to a fresh random UUID.
        String source = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
        try {
            // MD5 yields 16 bytes, and %02x turns each into two hex digits, giving 32 characters.
            byte[] hash = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) sb.append(String.format(Locale.US, "%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the raw source is returned with its dashes removed.
            return source.replace("-", "");
        }
    }
}
