/*
 * Audio playback states; ordinals run 0 stopped, 1 playing, 2 paused.
 */
package cn.com.elrotor.mobile.common.services.audio

/**
 * 音频播放状态
 */
enum class AudioPlayState {
    STOPPED,
    PLAYING,
    PAUSED
}
