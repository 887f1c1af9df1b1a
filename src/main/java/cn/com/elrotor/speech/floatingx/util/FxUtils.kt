package cn.com.elrotor.speech.floatingx.util

/** The value kept within [min, max]. */
fun calcPosition(value: Float, min: Float, max: Float): Float = if (max < min) min else value.coerceIn(min, max)
