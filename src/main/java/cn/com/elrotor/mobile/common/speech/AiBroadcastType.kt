/*
 * Maps the broadcast type string to an enum: fromValue("2") gives MP3, while null or "3" gives
 * TTS.
 */
package cn.com.elrotor.mobile.common.speech

/**
 * 播报类型：1 文字转语音（TTS 朗读 content），2 音频文件（播放 audioUrl）
 */
enum class AiBroadcastType(val value: String) {
    TTS("1"),
    MP3("2");

    companion object {
        /** 未知值按 TTS 处理 */
        @JvmStatic
        fun fromValue(value: String?): AiBroadcastType = values().firstOrNull { it.value == value } ?: TTS
    }
}
