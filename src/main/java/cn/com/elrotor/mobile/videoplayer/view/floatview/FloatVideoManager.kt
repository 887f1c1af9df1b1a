/*
 * Moves an existing video view into a floating window and back. showFloat removes the video from
 * its current parent, swaps in the float controller and places the video inside the floating view,
 * recording which news item it belongs to. hideFloat and release undo this by taking the floating
 * view off the window and restoring the caller's controller. The attached flag blocks a second
 * showFloat until one of those runs. The listener receives close and jump clicks from the floating
 * controls.
 */
package cn.com.elrotor.mobile.videoplayer.view.floatview

import android.content.Context
import cn.com.elrotor.mobile.videoplayer.XhnVideoView
import cn.com.elrotor.mobile.videoplayer.util.VideoUtils
import cn.com.elrotor.mobile.videoplayer.view.PipControlView
import cn.com.elrotor.mobile.videoplayer.view.VideoStandardVideoController

class FloatVideoManager (
    context: Context,
    private val listener: Listener
) {
    private val floatView = FloatView(context)
    private val floatController = FloatController(context, 0).apply {
        setActionListener(object : PipControlView.ActionListener {
            override fun onCloseClick() {
                listener.onClose()
            }
            override fun onSkipClick() {
                // currentNews is read when the click happens, so it is the news from the latest
                // showFloat, or null after hideFloat or release.
                listener.onJump(currentNews)
            }
        })
    }

    private var attached = false
    private var currentNews: JumpNewsBean? = null

    interface Listener {
        fun onClose()
        fun onJump(news: JumpNewsBean?)
    }

    fun isAttached(): Boolean = attached

    fun matchesNewsId(id: String?): Boolean = currentNews?.newsId == id

    fun showFloat(
        videoView: XhnVideoView?,
        cardSmallScreen: Boolean,
        jumpNewsBean: JumpNewsBean,
    ): Boolean {
        // Returns false and changes nothing if a float is already showing or no video is given.
        if (attached || videoView == null) return false
        floatView.updateSize(cardSmallScreen)
        // If the floating view cannot be added to the window, the method stops here and attached
        // stays false.
        if (!floatView.addToWindow()) return false

        currentNews = jumpNewsBean

        // Detach from old parent
        VideoUtils.removeFromParent(videoView)

        // Attach float controller
        videoView.setVideoController(floatController)
        // Copies the video's current states onto the float controller so its controls start out
        // matching the video.
        floatController.setPlayState(videoView.currentPlayState)
        floatController.setPlayerState(videoView.currentPlayerState)

        // Add to float view hierarchy
        floatView.removeAllViews()
        floatView.addView(videoView)

        attached = true
        return true
    }

    fun hideFloat(videoView: XhnVideoView?, controller: VideoStandardVideoController?) {
        if (!attached) return
        resetView(videoView, controller)
        attached = false
        currentNews = null
    }

    /**
     * Unlike hideFloat, this leaves attached and currentNews as they are; a null controller is
     * passed straight to setVideoController.
     */
    fun resetView(videoView: XhnVideoView?, controller: VideoStandardVideoController?) {
        floatView.removeFromWindow()
        VideoUtils.removeFromParent(videoView)
        floatView.removeAllViews()
        videoView?.setVideoController(controller)
    }

    /**
     * Runs even when not attached, unlike hideFloat, so it can be used as an unconditional
     * cleanup.
     */
    fun release(videoView: XhnVideoView?, controller: VideoStandardVideoController?) {
        resetView(videoView, controller)
        attached = false
        currentNews = null
    }
}
