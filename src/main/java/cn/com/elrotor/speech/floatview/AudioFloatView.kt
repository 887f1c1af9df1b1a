/*
 * Floating audio control that shows the player's title, a play/pause icon and a rotating cover,
 * expands when asked, and collapses itself after a timeout. Each constructor inflates the binding,
 * builds the rotation animator and wires the clicks, then refreshState syncs the view with
 * SPIInstance.audioPlayer. Expanding widens rootFrame and arms a 3.5 s hideTimer. Collapsing hides
 * the content and, 500 ms later, restores the narrow width and clears expanded.
 */
package cn.com.elrotor.speech.floatview

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.util.ViewHideAnimation
import cn.com.elrotor.mobile.base.widget.GlideCircleWithBorder
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.speech.R
import cn.com.elrotor.mobile.speech.databinding.AudioFloatViewBinding
import cn.com.elrotor.speech.floatingx.FloatingX
import cn.com.elrotor.speech.floatingx.impl.control.FxBasisControlImpl

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class AudioFloatView : FrameLayout {
    /**
     * Set in toggleExpand and cleared only in restoreCollapsedWidth, so it stays true during the
     * 500 ms collapse delay.
     */
    private var expanded = false  // 状态标志
    val binding: AudioFloatViewBinding
    private val rotateAnimator: ObjectAnimator
    constructor(context: Context) : super(context) {
        // Inflated without a parent and attached by the addView below; the animator must exist
        // before setupRotateAnimator configures it.
        binding = AudioFloatViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivNext, "rotation", 0f, 360f)
        setupListeners()
        setupRotateAnimator()
        refreshState()
        addView(binding.root)
    }

    /**
     * Same steps in the same order as the one-argument constructor; attrs only reach the
     * FrameLayout superclass.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = AudioFloatViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivNext, "rotation", 0f, 360f)
        setupListeners()
        setupRotateAnimator()
        refreshState()
        addView(binding.root)
    }

    /**
     * Same steps again; attrs and defStyleAttr only reach the superclass.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = AudioFloatViewBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivNext, "rotation", 0f, 360f)
        setupListeners()
        setupRotateAnimator()
        refreshState()
        addView(binding.root)
    }

    fun isFloatingVisible(): Boolean {
       // The && stops control() from being called when FloatingX is not installed.
       return FloatingX.isInstalled() && (FloatingX.control() as FxBasisControlImpl).isShow()
    }
    fun collapse() {
        // When the floating view is not shown, nothing happens, so expanded and the wide width
        // stay as they are.
        if (isFloatingVisible()) {
            ViewHideAnimation.gone(binding.audioContent)
            val view = this
            // The width shrink and the reset of expanded wait 500 ms after the hide on
            // audioContent starts.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    restoreCollapsedWidth(view)
                },
                500L
            )
        }
    }

    fun setupRotateAnimator() {
        // One full turn every 30 s at constant speed, repeating until refreshState calls end().
        rotateAnimator.duration = 30000
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    fun setupListeners() {
        // Loads the cover into ivNext, the same view the animator rotates, with a circular border
        // in #D8D8D8.
        loadCoverAsync(ComposeBaseApplication.instance,binding.ivNext, Color.parseColor("#D8D8D8"))
        // ivCover calls the player's toggle, ivClose picks an action from the play state, and
        // ivPlay skips to the next item.
        binding.ivCover.setOnClickListener{ stopPlayback(it) }
        binding.ivClose.setOnClickListener{ togglePlayback(it) }
        binding.ivPlay.setOnClickListener{ playNext(it) }
        binding.titleText.isSelected = true
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    @SuppressLint("CheckResult")
    fun loadCoverAsync(context: Context?, imageView: ImageView?, borderColor: Int) {
        // The load runs in a task posted to the main looper; a null context or imageView throws
        // inside that task, not here.
        Handler(Looper.getMainLooper()).post {
            loadCoverImage(borderColor, context!!,  imageView!!)
        }
    }

    fun toggleExpand() {
        // Expanding widens rootFrame to x250, reveals audioContent at x190 and arms auto-hide; a
        // second call collapses and cancels the player's timer.
        if (!expanded) {
            expanded = true
            val layoutParams = binding.rootFrame.layoutParams
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.x250)
            binding.rootFrame.layoutParams = layoutParams
            ViewHideAnimation.visible(binding.audioContent, resources.getDimensionPixelSize(R.dimen.x190))
            startHideTimer()
        } else {
            collapse()
            SPIInstance.audioPlayer?.cancelTimer()
        }
    }

    /**
     * Runs with the other property initializers before any constructor body, so the constructor's
     * refreshState can cancel it; it fires once, 3.5 s after start.
     */
    private val hideTimer = object : CountDownTimer(3500, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            collapse()
        }
    }

    fun startHideTimer() {
        // Counts down only while shown and expanded, so a refresh in the collapsed state schedules
        // no collapse.
        if (isFloatingVisible() && expanded) {
            hideTimer.start()
        }
    }

    fun cancelHideTimer() {
        hideTimer.cancel()
    }

    companion object {
        /**
         * Delegates to the player's toggle and ignores the view; does nothing when no player is
         * registered.
         */
        fun stopPlayback(it: View) {
            SPIInstance.audioPlayer?.toggle()
        }

        fun playNext(it: View) {

            SPIInstance.audioPlayer?.next()
        }

        private fun loadCoverImage(borderColor: Int, context: Context, imageView: ImageView) {
            val requestOptions: RequestOptions = RequestOptions().apply {
                val glideCircleWithBorder = GlideCircleWithBorder(1, borderColor)
                transform(glideCircleWithBorder)
            }
            Glide.with(context)
                .load(R.mipmap.icon_mp3_cover)
                .apply(requestOptions)
                .into(imageView)
        }

        /**
         * Reaches the private expanded field of the given view, which companion members are
         * allowed to do.
         */
        private fun restoreCollapsedWidth(view: AudioFloatView) {
            // 通过view将 rootFrame 的宽度恢复为收起状态
            val layoutParams = view.binding.rootFrame.layoutParams
            layoutParams.width = view.resources.getDimensionPixelSize(R.dimen.x70)
            view.binding.rootFrame.layoutParams = layoutParams
            view.expanded = false
        }

        /**
         * STOPPED resets the player's timer, PLAYING pauses and PAUSED resumes; without a player,
         * nothing happens.
         */
        fun togglePlayback(view: View) {
            val player = SPIInstance.audioPlayer
            if (player != null) {
                when(player.audioPlayState().value) {
                    AudioPlayState.STOPPED -> player.resetTimer()
                    AudioPlayState.PLAYING -> player.pause()
                    AudioPlayState.PAUSED -> player.resume()
                }
            }
        }
    }
    fun refreshState() {
        // Cancelled first so that each refresh restarts the countdown at the end of this method.
        cancelHideTimer()
        // All UI updates are skipped when there is no player or current model, but the timer is
        // still restarted below.
        SPIInstance.audioPlayer?.currentModelState()?.value?.let {
            binding.titleText.text = it.title
            // The next button shows only when currentIndex is greater than 1; index 1 hides it and
            // index 2 shows it.
            if (SPIInstance.audioPlayer!!.currentIndex() > 1) {
                binding.ivPlay.visibility = View.VISIBLE
            } else {
                binding.ivPlay.visibility = View.GONE
            }

            // ivClose acts as play/pause: the pause icon and a spinning cover while PLAYING, the
            // play icon and a stopped animator otherwise.
            when(SPIInstance.audioPlayer!!.audioPlayState().value) {


                AudioPlayState.STOPPED -> {
                    binding.ivClose.setImageResource(R.drawable.ic_audio_float_play)
                    rotateAnimator.end()
                }
                AudioPlayState.PLAYING -> {
                    binding.ivClose.setImageResource(R.drawable.ic_audio_float_pause)

                    rotateAnimator.start()
                }
                AudioPlayState.PAUSED -> {
                    binding.ivClose.setImageResource(R.drawable.ic_audio_float_play)
                    rotateAnimator.end()
                }
            }
        }
        startHideTimer()
    }
}
