/*
 * Never throws on bad input: null, empty or unparsable strings all give the same fallback colour,
 * and a valid string goes through toComposeColor.
 */
package cn.com.elrotor.composebase.splashactivity.utils

import androidx.compose.ui.graphics.Color

/**
 * 列表条目标签的颜色："#RRGGBB" / "#AARRGGBB" 颜色串转为颜色，解析不了时用默认红色
 * (added by the xiangwen part for ComplaintComposable's reply label gradient)
 */
fun getItemColor_Color_256(value: String?): Color {
    return try {
        if (value.isNullOrEmpty()) Color(0xFFE60012) else value.toComposeColor()
    } catch (e: IllegalArgumentException) {
        // parseColor signals a malformed string such as "#12345" with IllegalArgumentException,
        // which is caught here.
        Color(0xFFE60012)
    }
}
