/*
 * Checks for root with two signals, the build tags and the presence of known su or Superuser
 * files, and checks whether a push device token has been stored.
 */
package cn.com.elrotor.mobile.wxhn.push

import android.os.Build
import android.text.TextUtils
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import java.io.File

/**
 * 设备 root 检测，以及 devicetoken 是否需要提交
 */
object RootUtil {
    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk"
    )

    /**
     * 系统以测试签名构建，或存在 su / Superuser 时视为已 root
     */
    @JvmStatic
    fun isDeviceRooted(): Boolean {
        val tags = Build.TAGS
        if (tags != null && tags.contains("test-keys")) return true
        // any stops at the first path that exists; no file is opened.
        return suPaths.any { File(it).exists() }
    }

    /**
     * Returns the same result as isDeviceRooted.
     */
    @JvmStatic
    fun isRooted(): Boolean = isDeviceRooted()

    /**
     * 还没有拿到 devicetoken 时不提交
     */
    @JvmStatic
    fun shouldSkipTokenSubmit(): Boolean = TextUtils.isEmpty(SharedPreferencesTools.getPushDeviceToken())
}
