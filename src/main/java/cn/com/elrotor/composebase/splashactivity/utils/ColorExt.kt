package cn.com.elrotor.composebase.splashactivity.utils

import androidx.compose.ui.graphics.Color

/**
 * "#RRGGBB" 或 "#AARRGGBB" 形式的颜色字符串转为 Compose 颜色
 */
fun String.toComposeColor(): Color = Color(android.graphics.Color.parseColor(this))
