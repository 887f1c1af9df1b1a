/*
 * Item view that binds one Witness to its layout and also acts as a player control component.
 * setDataToView fills the cover, avatar, like state and counts, then starts the loading animation.
 * The player reports state changes through onPlayStateChanged, which hides the cover and loading
 * image once playing and starts a ten-second points timer kept in disposable; idle or pause
 * cancels that timer. Taps are detected by hand in onTouchEvent and passed to performClick, and
 * onRootClick toggles playback through the ControlWrapper handed over in attach. Child buttons go
 * to onClick for sharing, the author page, comments and the full text.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.ZanAnimPopupView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2Binding
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessContentDialog
import cn.com.elrotor.mobile.xhnmedia.witness.detail.zan.WitnessZanUtil

import com.bumptech.glide.Glide
import com.like.LikeButton
import com.like.OnLikeListener

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.util.L

/**
 * 记者见证页，视频列表用到的View
 */
class WitnessDetailViewV2 : BaseCustomView<WitnessDetailViewV2Binding, Witness>, IControlComponent {
    //手势判断
    private var touchSlop = 0
    /**
     * Position of the last ACTION_DOWN in whole pixels, compared with the ACTION_UP position to
     * tell a tap from a drag.
     */
    private var downX = 0
    private var downY = 0

    /**
     * Progress, lock and player state callbacks are left empty; this view reacts only to play
     * state changes.
     */
    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}

    /**
     * Subscription of the pending ten-second points timer; it is disposed when playback goes idle
     * or pauses, so a partly watched video earns nothing.
     */
    var disposable: Disposable? = null
    /**
     * Set and cleared by the comment dialog's callbacks, so it is true only while that dialog is
     * on screen.
     */
    private var commentShowing = false
    val isCommentShowing: Boolean
        get() = commentShowing
    /**
     * Given by the player in attach; while it is null, root taps do nothing.
     */
    private var controlWrapper: ControlWrapper? = null
    /**
     * Shows the loading image and runs its frame animation; the image's drawable must be an
     * AnimationDrawable or the cast throws.
     */
    private fun startLoadingAnim() {
        if (dataBinding.loadingImg != null) {
            dataBinding.loadingImg.visibility = View.VISIBLE
            (dataBinding.loadingImg.getDrawable() as AnimationDrawable).start()
        }
    }

    /**
     * Hides the loading image and stops its animation; called once playback reaches the playing
     * state.
     */
    private fun stopLoadingAnim() {
        if (dataBinding.loadingImg != null) {
            dataBinding.loadingImg.visibility = View.GONE
            (dataBinding.loadingImg.getDrawable() as AnimationDrawable).stop()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setViewLayoutId(): Int {
        return R.layout.witness_detail_view_v2
    }

    /**
     * Runs for each bound Witness: binds it, wires listeners and the like button, loads cover and
     * avatar, and shows the loading animation until the player reports playing.
     */
    override fun setDataToView(data: Witness) {
        dataBinding.setViewModel(data)
        // touchSlop is read here, not in a constructor, so until data is bound it stays 0 and no
        // touch-up can pass the tap test in onTouchEvent.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        dataBinding.btnShare.setOnClickListener(this)
        dataBinding.commentLl.setOnClickListener(this)
        dataBinding.headLl.setOnClickListener(this)
        dataBinding.btnTitleContent.setOnClickListener(this)
        // Only liking is handled, and the button is disabled right away, so it cannot be toggled
        // back to unliked.
        dataBinding.videoGuess.setOnLikeListener(object : OnLikeListener {
            override fun unLiked(likeButton: LikeButton) {

            }

            override fun liked(likeButton: LikeButton) {
                dataBinding.videoGuess.setEnabled(false)
                // Shows the new count at once from upvote parsed as an integer, e.g. upvote "12"
                // shows "13", alongside WitnessZanUtil.addZan.
                dataBinding.videoZanNum.setText((viewModel.upvote.toInt() + 1).toString() + "")
                WitnessZanUtil.addZan(viewModel.id)
                ZanAnimPopupView.showZanAnim()
            }
        })
        // Already-liked videos show the filled state and cannot be tapped again.
        dataBinding.videoGuess.setEnabled(!viewModel.isZan);
        dataBinding.videoGuess.setLiked(viewModel.isZan);
        // With null or empty zan count text the label falls back to the word for like; otherwise
        // the count string is shown as is.
        if (viewModel.getZanCount() == null || viewModel.getZanCount().length == 0) {
            dataBinding.videoZanNum.setText("点赞")
        } else {
            dataBinding.videoZanNum.setText(viewModel.getZanCount())
        }
        // The cover stays over the video until playback starts and returns when the player goes
        // idle.
        Glide.with(context)
                .load(viewModel.picture)
                .placeholder(R.mipmap.witness_video_bg)
                .into(dataBinding.imgBg)
        CommonTools.loadImageWithBorder(context, viewModel.avator, dataBinding.userImg, R.drawable.icon_witness_head, R.drawable.icon_witness_head, context.getColor(R.color.white))
        startLoadingAnim()
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): WitnessDetailViewV2 {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    /**
     * Reacts to the states the log lines name. Idle shows the cover and cancels the points timer.
     * Playing hides cover, loading image and play icon, pauses the audio player and starts the
     * timer. Paused shows the play icon and cancels the timer. Error shows a toast, and prepared
     * only logs.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            0 -> {
                L.e("STATE_IDLE " + hashCode())
                dataBinding.imgBg.visibility = View.VISIBLE
                disposable?.dispose()
            }
            3 -> {
                L.e("STATE_PLAYING " + hashCode())
                stopLoadingAnim()
                dataBinding.playIcon.visibility = View.GONE
                dataBinding.imgBg.visibility = View.GONE

                // Pauses the separate audio player so it does not play over this video.
                SPIInstance.audioPlayer?.pause()
                schedulePointsAward();
            }
            4 -> {
                L.e("STATE_PAUSED " + hashCode())
                dataBinding.imgBg.visibility = View.GONE
                dataBinding.playIcon.visibility = View.VISIBLE
                disposable?.dispose()
            }
            -1 -> {
                L.e("STATE_ERROR " + hashCode())
                Toast.makeText(context, R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
            }
            2 -> L.e("STATE_PREPARED " + hashCode())
            else -> {}
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_share) {
            // Shares url, or the video address when url is empty, with title and content as the
            // text.
            SPIInstance.share.share(context,
                    if (TextUtils.isEmpty(viewModel.url)) viewModel.video else viewModel.url,
                    viewModel.title,
                    viewModel.content,
                    null, null, null, true,
                    !(ComposeBaseApplication.isChannelNine), null, null, 0, viewModel.id
                    , viewModel.classid, null, {})
        } else if (id == R.id.head_ll) {
            // 从新闻列表进入时不跳转个人页
            if (!viewModel.isFromNewsList){
                // Navigation is left to RxBus subscribers of JumpWitnessPersonal; this view only
                // posts the event.
                RxBus.getDefault().post(JumpWitnessPersonal(0))
            }
        } else if (id == R.id.comment_ll) {
            if (context != null)
                // The show and dismiss callbacks keep commentShowing in step with the dialog,
                // which isCommentShowing exposes.
                WitnessCommentListDialog.show(context, viewModel.id, object : CommentShowCallBack {
                    override fun show() {
                        commentShowing = true
                    }

                    override fun dismiss() {
                        commentShowing = false
                    }
                })
        } else if (id == R.id.btn_title_content) {
            if (context != null)
                WitnessContentDialog.show(context, viewModel.title, viewModel.content)
        }
    }

    /**
     * Runs each time playback reaches playing. If all conditions hold, it starts a ten-second
     * timer that, when it fires, marks the video as awarded and calls addPoints.
     */
    private fun schedulePointsAward() {
        // 开启积分插件 & 记者见证积分是开启状态 & 有token & 该视频尚未获得过积分
        val spKey = SharedPreferencesTools.getUserInfo("mobile");
        // The once-only flag is keyed by the user's mobile value followed by the video id, e.g.
        // mobile "A" and id "42" give key "A42", so a set flag stops further timers for that user
        // and video.
        if (AppInfoManager.isPointsEnabled()
                && AppPointsInfo.isPointTypeEnabled(AppPointsInfo.WITNESS_POINTS)
                && SharedPreferencesTools.isLogin()
                && !SharedPreferencesTools.getBoolean(spKey+ viewModel.id,
                false)) {
            // 播放满10秒后获得积分
            Single.timer(
                    10,
                    TimeUnit.SECONDS
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            object : SingleObserver<Any> {
                                // Keeps the timer handle so the idle and pause states can cancel
                                // it before it fires.
                                override fun onSubscribe(d: Disposable) {
                                    disposable = d
                                }

                                override fun onError(e: Throwable) {

                                }

                                // Single.timer emits 0L when it completes; onTimer does not use
                                // the value.
                                override fun onSuccess(t: Any) {
                                    onTimer((t as Number).toLong())
                                }

                                fun onTimer(aLong: Long) {
                                    // The flag is written before addPoints and its result is not
                                    // checked, so later plays skip the timer whatever addPoints
                                    // does.
                                    SharedPreferencesTools.setBoolean(
                                            spKey + viewModel.id,
                                            true
                                    )
                                    PointsApiUtil.addPoints(
                                            AppPointsInfo.WITNESS_POINTS,
                                            null,
                                            viewModel.classid,
                                            viewModel.id
                                    )
                                }
                            })
        }
    }

    /**
     * Toggles between play and pause through the player; does nothing before attach.
     */
    override fun onRootClick(v: View) {
        if (controlWrapper != null) {
            controlWrapper!!.togglePlay()
        }
    }

    /**
     * Returns true on down so the view keeps receiving the gesture, and on up calls performClick
     * only when movement stays under touchSlop on both axes. Every other case returns false.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val upX = event.x.toInt()
                val upY = event.y.toInt()
                // With touchSlop 24, down at (100, 200) and up at (110, 205) is a tap; up at (100,
                // 260) moved 60 px and counts as a drag.
                if (abs(upX - downX) < touchSlop && abs(upY - downY) < touchSlop) {
                    performClick()
                }
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun nullLiveData(): MutableLiveData<Any>? {
            return null
        }

        @JvmStatic
        fun emptyLiveData(): MutableLiveData<Any>? {
            return null
        }
    }
}
