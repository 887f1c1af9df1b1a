/*
 * Extends the DKPlayer bar with two optional listeners and the bound video. switchRate and
 * switchSpeed only forward to whichever listener is set and do nothing when none is; the player
 * behind the listener makes the actual change. clear drops the video and both listeners but leaves
 * directUrl and the orientation flag as they were.
 */
package cn.com.elrotor.mobile.videoplayer.view

import android.content.Context
import cn.com.elrotor.mobile.common.beans.VideoPackage

/**
 * On-demand control bar: DKPlayer's bar holding the video that plays, with listeners for a switch
 * of definition (a new URL) or of speed. With orientation enabled (landscape full-screen video)
 * the bar shows its bottom progress while the video prepares.
 */
class VodControlView(
    context: Context,
    private val orientationEnabled: Boolean = false,
) : xyz.doikki.videocontroller.component.VodControlView(context) {

    interface OnRateSwitchListener {
        fun onRateSwitched(url: String)
    }

    interface OnSpeedSwitchListener {
        fun onSpeedSwitched(speed: Float)
    }

    private var rateSwitchListener: OnRateSwitchListener? = null
    private var speedSwitchListener: OnSpeedSwitchListener? = null
    private var videoPackage: VideoPackage? = null
    private var directUrl = false

    fun setRateSwitchListener(listener: OnRateSwitchListener?) {
        rateSwitchListener = listener
    }

    fun setSpeedSwitchListener(listener: OnSpeedSwitchListener?) {
        speedSwitchListener = listener
    }

    /**
     * Only stores both values; nothing is redrawn here.
     */
    fun bindVideo(videoPackage: VideoPackage, directUrl: Boolean) {
        this.videoPackage = videoPackage
        this.directUrl = directUrl
    }

    /** Plays another definition of the bound video. */
    fun switchRate(video: VideoPackage.Video) {
        rateSwitchListener?.onRateSwitched(video.url)
    }

    fun switchSpeed(speed: Float) {
        speedSwitchListener?.onSpeedSwitched(speed)
    }

    fun onOrientationPreparing() {
        // Shows the bottom progress only when orientation handling was enabled at construction;
        // otherwise it passes false.
        showBottomProgress(orientationEnabled)
    }

    fun clear() {
        videoPackage = null
        rateSwitchListener = null
        speedSwitchListener = null
    }
}
