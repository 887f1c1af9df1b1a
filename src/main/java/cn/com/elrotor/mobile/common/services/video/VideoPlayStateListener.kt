/*
 * Playback callbacks that a video player sends to its owner; all six must be implemented.
 */
package cn.com.elrotor.mobile.common.services.video

/**
 * 视频播放状态回调
 */
interface VideoPlayStateListener {
    fun onStart()

    fun onPrepared()

    fun onResume()

    fun pause()

    /** 播放完成 */
    fun onCompletion()

    fun onError()
}
