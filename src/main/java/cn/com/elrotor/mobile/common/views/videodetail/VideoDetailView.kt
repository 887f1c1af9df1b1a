/*
 * Serves as a video player control component with its own data-binding layout
 * (base_video_detail_view), implementing the player's IControlComponent callbacks. The
 * ControlWrapper handed to attach is kept in mControlWrapper and later used to start progress
 * updates when playback begins and to toggle play on a root click. Play-state changes switch the
 * thumbnail, play button and loading animation between visible and hidden, and pause the app-wide
 * audio player once video starts. A down/up touch pair that moves less than mScaledTouchSlop
 * becomes a click. Comment, share and loading hooks are open for subclasses.
 */
package cn.com.elrotor.mobile.common.views.videodetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

import kotlin.math.abs

open class VideoDetailView<T : ViewDataBinding, D : BaseViewModel> : BaseCustomView<T, D>, IControlComponent {
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int)
            : super(context, attributes, defStyleAttr) {

    }

    override fun setViewLayoutId(): Int {
        return R.layout.base_video_detail_view
    }

    override fun setDataToView(data: D) {
    }

    override fun getView(): VideoDetailView<T, D> {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    /**
     * Until attach runs, mControlWrapper is null, so every use below goes through ?. and does
     * nothing.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }


    override fun setProgress(duration: Int, position: Int) {

    }

    /**
     * The loading_view image must hold an AnimationDrawable, or the cast throws
     * ClassCastException; start() runs its frames.
     */
    open fun showLoading() {
        findViewById<ImageView>(
                R.id.loading_view).visibility = View.VISIBLE
        (findViewById<ImageView>(
                R.id.loading_view).drawable as AnimationDrawable).start()
    }

    /**
     * Mirror of showLoading; STATE_PLAYING calls it, so the spinner stops as soon as playback
     * begins.
     */
    open fun hideLoading() {
        findViewById<ImageView>(
                R.id.loading_view
        ).visibility = View.GONE
        (findViewById<ImageView>(
                R.id.loading_view).drawable as AnimationDrawable).stop()
    }

    open fun onReleased() {

    }

    open fun onCommentClick() {

    }

    open fun onShareClick() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_share -> onShareClick()
            // Taps on head_ll are matched but deliberately produce no action.
            R.id.head_ll -> {
            }
            R.id.comment_ll -> {
                onCommentClick()
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    /**
     * Each state is logged with hashCode() to tell instances apart when several players share a
     * screen.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> {
                L.e("STATE_IDLE " + hashCode())
                findViewById<ImageView>(
                        R.id.iv_thumb).visibility = View.VISIBLE
            }
            VideoView.STATE_PLAYING -> {
                L.e("STATE_PLAYING " + hashCode())
                hideLoading()
                // Asks the wrapper to begin periodic progress updates, which reach setProgress.
                mControlWrapper?.startProgress()
                findViewById<ImageView>(
                        R.id.play_btn
                ).visibility = View.GONE
                findViewById<ImageView>(
                        R.id.iv_thumb
                ).visibility = View.GONE
                // Stops any app audio so it does not play over the video; does nothing when
                // audioPlayer is null.
                SPIInstance.audioPlayer?.pause()
            }
            VideoView.STATE_PAUSED -> {
                L.e("STATE_PAUSED " + hashCode())
                findViewById<ImageView>(
                        R.id.iv_thumb).visibility = View.GONE
                findViewById<ImageView>(
                        R.id.play_btn).visibility = View.VISIBLE
            }
            VideoView.STATE_ERROR -> {
                L.e("STATE_ERROR " + hashCode())
                Toast.makeText(context, R.string.dkplayer_error_message,
                        Toast.LENGTH_SHORT).show()
            }
            VideoView.STATE_PREPARED -> {
                L.e("STATE_PREPARED " + hashCode())
            }
        }
    }

    open fun onPlayCompleted() {

    }

    /**
     * A tap on the root flips between play and pause through the wrapper.
     */
    override fun onRootClick(view: View) {
        mControlWrapper?.togglePlay()
    }

    private var touchDownX = 0
    private var touchDownY = 0
    /**
     * With the default 0, the strict < checks below can never pass, so no click fires until a
     * positive slop is assigned.
     */
    var mScaledTouchSlop = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true on DOWN is what makes later MOVE/UP events for this gesture reach the
            // view.
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x.toInt()
                touchDownY = event.y.toInt()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()

                val x1 = x - touchDownX
                val y1 = y - touchDownY
                // Example: slop 8, down at (100,200), up at (105,203) gives dx 5 and dy 3, both
                // under 8, so performClick runs; an up at (110,200) gives dx 10 and no click.
                if (abs(x1) < mScaledTouchSlop && abs(y1) < mScaledTouchSlop) {
                    performClick()
                }
            }
        }
        // UP and every other action report the event as not consumed.
        return false
    }

    var mControlWrapper: ControlWrapper? = null
}
