/*
 * Timer choices for stopping audio; ordinals run 0 to 4, from DISABLED to MIN60.
 */
package cn.com.elrotor.mobile.common.services.audio

/**
 * 音频定时关闭：不开启、播完当前、15 / 30 / 60 分钟
 */
enum class AudioTimer {
    DISABLED,
    CURRENT,
    MIN15,
    MIN30,
    MIN60
}
