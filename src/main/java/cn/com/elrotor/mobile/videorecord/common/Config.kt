package cn.com.elrotor.mobile.videorecord.common

/**
 * Recording settings of the simple recorder.
 */
object Config {
    /** 默认最长录制时长（毫秒），app 配置与调用方都没给时使用 */
    const val DEFAULT_MAX_DURATION: Long = 15 * 1000L
}
