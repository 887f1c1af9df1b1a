/*
 * Reports how long a video was watched. Playback entering the playing state stores a wall-clock
 * start time, and the player returning to idle sends one view event through the monitor and passes
 * the same figures to the video service. setHistory must be called before playback so there is
 * data to report. The report clears that data, so a later idle state sends nothing until
 * setHistory is called again. The component has no view and ignores the other player callbacks.
 */
package cn.com.elrotor.mobile.videoplayer.view

import android.view.View
import android.view.animation.Animation
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.video.IVideoService
import cn.com.elrotor.mobile.videoplayer.VideoHistoryData
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView

class VideoHistoryController : IControlComponent {

    private val videoService = VocServiceLoader.load(IVideoService::class.java)

    private var playStartTime = 0L

    private var history: VideoHistoryData? = null

    fun setHistory(videoHistory: VideoHistoryData) {
        this.history = videoHistory
        playStartTime = 0L
    }

    fun reportPlayback() {
        history?.let {
            // Whole seconds since playback last entered playing, or 0 if it never did; for
            // example, a start at 10 000 ms and idle at 73 500 ms gives 63. Paused time is not
            // subtracted, because pausing does not stop this clock.
            val second = if (playStartTime == 0L) 0L else (System.currentTimeMillis() - playStartTime) / 1000
            SPIInstance.monitor.trackEvent(
                "video_view",
                MonitorParams.create().apply {
                    addParam("class_id", it.classId)
                    addParam("news_id", it.newsId)
                    addParam("video_id", it.videoId)
                    // Counts as finished when the elapsed seconds are at least the history's
                    // duration, compared as plain numbers; the same test is repeated for the
                    // service call.
                    addParam("is_finish", if (second >= it.duration) "1" else "0")
                    addParam("play_seconds", second)
                }
            )
            videoService?.startVideoPlayer(
                it.newsId,
                it.videoId,
                it.classId,
                if (second >= it.duration) "1" else "0",
                "$second",
                "${it.duration}"
            )
            // Clearing the history stops a second idle state from reporting the same video twice.
            history = null
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {

    }

    override fun getView(): Nothing? {
        return null
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> reportPlayback()
            // Each entry to playing, including a resume, overwrites the start time, so only the
            // latest stretch of playback is counted.
            VideoView.STATE_PLAYING -> playStartTime = System.currentTimeMillis()
        }
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }
}
