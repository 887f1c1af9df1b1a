/*
 * Static helper, callable from Java as Base64Utils.encode, that turns raw bytes into a single
 * Base64 string.
 */
package cn.com.elrotor.mobile.common.utils

import android.util.Base64

/**
 * Base64 编码（无换行），用于把图片地址等 JSON 传给网页脚本
 */
object Base64Utils {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
