/*
 * Holds state for the inline video on a news detail screen in a single object: whether the clip is
 * portrait, whether the player box is expanded, and a debounce gate on the expand animation.
 * startPlayback resets that state, builds a VideoPackage from the news record, sizes the container
 * from the known dimensions or by probing the stream on a background coroutine, and hands playback
 * to the shared VideoPlayer. A portrait result is published through a StateFlow and stretches the
 * container to the scaled height, and toggleExpand animates between that height and the
 * video_height dimension. The checkOverlay methods decide whether playback moves into a floating
 * window, and they show a permission dialog when overlays are not allowed.
 */
package cn.com.elrotor.mobile.xhnnews.detail.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.CountDownTimer
import android.provider.Settings
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.util.ScreenUtils
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.videoplayer.OverLayPermissionDialog
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.videoplayer.view.floatview.JumpNewsBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object NewsDetailVideoUtil {

    /**
     * Computed once on first use and then kept: screen width × 1.2, truncated, so a 1080 px wide
     * screen gives 1296. Later width changes are not picked up.
     */
    private val videoHeightLazy = lazy {
        getScaledScreenWidth()
    }

    private var isPortraitVideo = false

    /**
     * Turns true once a portrait clip is detected; reset sets it back to false for the next
     * playback.
     */
    private val videoSizeFlow = MutableStateFlow(false)

    private val videoSizeState: StateFlow<Boolean> = videoSizeFlow

    private var isExpanded = false
    private var canAnimate = true
    /**
     * One-shot 500 ms timer whose finish reopens canAnimate. It is cancelled at creation, so it
     * runs only when restartDebounceTimer starts it.
     */
    private val debounceTimer = object : CountDownTimer(500, 500) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            canAnimate = true
        }
    }.apply { cancel() }

    /**
     * Must run before each new clip, because every flag lives in this singleton and would
     * otherwise carry over from the previous article.
     */
    fun reset() {
        isPortraitVideo = false
        videoSizeFlow.value = false
        isExpanded = false
        canAnimate = true
        debounceTimer.cancel()
    }

    fun startPlayback(
        context: Context,
        newsDetail: News_detail?,
        playerContainer: ViewGroup
    ) {
        reset()
        // A null record leaves the state reset and starts nothing.
        newsDetail?.let {
            val vp = buildVideoPackage(it)
            applyVideoSize(vp, playerContainer)
            playVideo(context, it, vp, playerContainer)
        }
    }

    private fun buildVideoPackage(newsDetail: News_detail): VideoPackage {
        return VideoPackage.parser(newsDetail.video).apply {
            this.title = newsDetail.title
            // A null ID becomes an empty newsId, while ClassID is converted as it is.
            this.newsId = newsDetail.ID?.toString() ?: ""
            this.classId = newsDetail.ClassID.toString()
        }
    }

    private fun applyVideoSize(vp: VideoPackage, playerContainer: ViewGroup) {
        // When the package already has both dimensions, detection is synchronous, and a landscape
        // or square clip leaves the container height unchanged. A missing size falls back to
        // reading the stream metadata.
        if (vp.video.width > 0 && vp.video.height > 0) {
            if (isPortraitSize(vp.video.width, vp.video.height)) {
                isPortraitVideo = true
                videoSizeFlow.value = true
                updateVideoHeight(playerContainer)
            }
        } else {
            initVideoSizeAsync(vp, playerContainer)
        }
    }

    private fun playVideo(
        activity: Context,
        newsDetail: News_detail,
        vp: VideoPackage,
        playerContainer: ViewGroup
    ) {
        if (VideoPlayer.getInstance()
                .isFloatingActive() &&
            VideoPlayer.getInstance().isFloatingFor(newsDetail.ID?.toString())
        ) {
            //悬浮窗正在播放该新闻的视频
            VideoPlayer.getInstance().play(activity, vp, playerContainer, null, false, true)
        } else {
            VideoPlayer.getInstance()
                .play(activity, vp, playerContainer, null, false, true)
        }
    }

    private fun updateVideoHeight(playerContainer: ViewGroup?) {
        // Assigning the params back makes the view request a new layout; a null container or null
        // params does nothing.
        playerContainer?.layoutParams = playerContainer?.layoutParams?.also {
            it.height = getVideoHeight()
        }
    }

    private fun initVideoSizeAsync(vp: VideoPackage, playerContainer: ViewGroup) {
        // Runs on Default so the remote metadata read stays off the main thread; the state and
        // layout updates switch back to Main.
        CoroutineScope(Dispatchers.Default).launch {
            val retriever = MediaMetadataRetriever()
            try {
                // If the player has been expanded by the time this runs, detection is skipped and
                // the container keeps its current height.
                if (!isExpanded) {
                    retriever.setDataSource(vp.video.url, hashMapOf())
                    // A missing metadata key throws on !!, and a non-numeric value throws on
                    // toInt. Either one lands in the catch and leaves the clip treated as not
                    // portrait.
                    val width =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
                    val height =
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()

                    if (isPortraitSize(width, height)) {
                        withContext(Dispatchers.Main) {
                            isPortraitVideo = true
                            videoSizeFlow.value = true
                            updateVideoHeight(playerContainer)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The retriever is released on every path, including failures.
                retriever.release()
            }
        }
    }

    /**
     * True only when the clip is strictly taller than wide. For example, 720×1280 is portrait,
     * while 1280×720 and 1080×1080 are not, and a zero or negative size is never portrait.
     */
    private fun isPortraitSize(width: Int, height: Int): Boolean {
        return width > 0 && height > 0 && width < height
    }

    private fun requestOverlayPermission(activity: Activity) {
        // Opens the system overlay settings for this app's package with a fixed request code.
        @Suppress("DEPRECATION")
        activity.startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            ), 10101
        )
    }

    /**
     * Passes the current orientation and the news id and class to the floating player; a null
     * record does nothing.
     */
    fun jumpToNewsPlayer(newsDetail: News_detail?) {
        newsDetail?.let {
            VideoPlayer.getInstance().showFloatingVideo(
                isPortraitVideo,
                JumpNewsBean(
                    it.ID?.toString(),
                    it.ClassID.toString()
                )
            )
        }
    }

    fun shouldShowOverlay(newsDetail: News_detail?): Boolean {
        // Floating playback is considered only when the player is playing, a record exists, and
        // Tools.isRockchipDevice returns false.
        return !Tools.isRockchipDevice() && newsDetail != null && VideoPlayer.getInstance().isPlaying()
    }

    fun showOverlayPermissionDialog(activity: Activity) {
        OverLayPermissionDialog.show(
            activity,
            object : OverLayPermissionDialog.OverLayPermissionCallback {
                override fun onConfirm() {
                    requestOverlayPermission(activity)
                }

                override fun cancel() {
                    dismissAndFinish(activity)
                }
            }
        )
    }

    private fun dismissAndFinish(activity: Activity) {
        // Declining turns the floating window setting off before closing the screen, so later
        // checks return true without asking again.
        SharedPreferencesTools.setIsFloatingWindowEnabled(false)
        activity.finish()
    }

    private fun canDrawOverlays(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    fun getVideoSizeState(): StateFlow<Boolean> {
        return videoSizeState
    }

    private fun getScaledScreenWidth(): Int {
        return (ScreenUtils.getScreenWidth(ComposeBaseApplication.instance) * 1.2f).toInt()
    }

    fun getVideoHeight(): Int {
        return videoHeightLazy.value
    }

    fun getCurrentVideoHeight(): Int {
        return getVideoHeight()
    }

    fun isPortraitVideo(): Boolean {
        return isPortraitVideo
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }

    /**
     * Ignored while the debounce window is open, so a tap within 500 ms of the last toggle does
     * nothing.
     */
    fun toggleExpand(playerContainer: ViewGroup, context: Context) {
        if (!canAnimate) return

        // The flag flips before the animation starts. Collapsing targets the scaled height and
        // expanding targets the video_height dimension, and both animate from the container's
        // current measured height.
        val animationHeight = if (isExpanded) {
            isExpanded = false
            getVideoHeight()
        } else {
            isExpanded = true
            context.resources.getDimensionPixelOffset(R.dimen.video_height)
        }

        ViewVisibleGoneAnimation.createDropAnim(playerContainer, playerContainer.height, animationHeight).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        // Restarted after every toggle; the 500 ms window is longer than the 300 ms animation.
        restartDebounceTimer()
    }

    private fun restartDebounceTimer() {
        canAnimate = false
        debounceTimer.cancel()
        debounceTimer.start()
    }

    /**
     * Returns false only when the permission dialog is shown, that is, when floating applies and
     * is enabled but overlays are not allowed. If nothing is playing, or the setting is off, it
     * returns true, and it also returns true after handing playback to the floating window.
     */
    fun checkOverlayAndPlay(
        context: Activity,
        newsDetail: News_detail?
    ): Boolean {
        return if (shouldShowOverlay(newsDetail)) {
            if (SharedPreferencesTools.getIsFloatingWindowEnabled()) {
                if (Settings.canDrawOverlays(context)) {
                    jumpToNewsPlayer(newsDetail)
                    true
                } else {
                    showOverlayPermissionDialog(context)
                    false
                }
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * Shows the same dialog as showOverlayPermissionDialog, but the settings intent goes to the
     * caller's launcher instead of startActivityForResult.
     */
    fun showOverlayPermissionDialogWithCallback(
        activity: Activity,
        launchOverlayPermission: (Intent) -> Unit
    ) {
        OverLayPermissionDialog.show(
            activity,
            object : OverLayPermissionDialog.OverLayPermissionCallback {
                override fun onConfirm() {
                    // 通过传入的回调启动设置页面
                    launchOverlayPermissionSettings(activity, launchOverlayPermission)
                }

                override fun cancel() {
                    dismissAndFinish(activity)
                }
            }
        )
    }

    private fun launchOverlayPermissionSettings(activity: Activity, launchFn: (Intent) -> Unit) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity.packageName}")
        )
        launchFn(intent)
    }

    /**
     * Follows the same decision tree as checkOverlayAndPlay; only the permission request goes
     * through the supplied launcher.
     */
    fun checkOverlayAndPlayWithCallback(
        context: Activity,
        newsDetail: News_detail?,
        launchOverlayPermission: (Intent) -> Unit
    ): Boolean {
        return if (shouldShowOverlay(newsDetail)) {
            if (SharedPreferencesTools.getIsFloatingWindowEnabled()) {
                if (Settings.canDrawOverlays(context)) {
                    jumpToNewsPlayer(newsDetail)
                    true
                } else {
                    showOverlayPermissionDialogWithCallback(context, launchOverlayPermission)
                    false
                }
            } else {
                true
            }
        } else {
            true
        }
    }

}
