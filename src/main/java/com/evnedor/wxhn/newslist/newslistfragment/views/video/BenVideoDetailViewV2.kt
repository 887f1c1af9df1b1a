/*
 * Acts as the overlay control component for one video item in the player: it binds the item, shows
 * a like count and handles the like, share, comment, description and check-all taps. setDataToView
 * wires the listeners and starts the loading animation. The player then drives onPlayStateChanged,
 * which hides the loading view and switches the thumbnail and play button. attach stores the
 * ControlWrapper that onRootClick uses to toggle playback, so taps only toggle after attach.
 * onTouchEvent turns short, nearly still touches into performClick.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.Toast

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.audio.IAudioPlayerService
import cn.com.elrotor.mobile.base.customview.BaseViewImpl
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.router.comment.ICommentService
import cn.com.elrotor.mobile.video.VideoPlayer

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.BenVideoDetailViewV2Binding
import com.evnedor.wxhn.newslist.newslistfragment.views.video.zan.VideoZanUtil
import com.like.LikeButton
import com.like.OnLikeListener
import com.elrotor.xhn.social_sdk_library.CustomShare

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

class BenVideoDetailViewV2 : BaseViewImpl<BenVideoDetailViewV2Binding, VideoViewModel>, IControlComponent {
    /**
     * Coordinates of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private var downX = 0
    private var downY = 0
    /**
     * Stays 0 until setDataToView runs; since no distance is below 0, onTouchEvent reports no taps
     * before then.
     */
    private var touchSlop = 0
    /**
     * Set by attach; onRootClick does nothing while it is null.
     */
    private var controlWrapper: ControlWrapper? = null
    /**
     * May be null, hence the safe call. It is paused when this video starts playing so the two
     * don't sound together.
     */
    private val audioPlayerService = RouteServiceManager.provide(IAudioPlayerService::class.java,"/audio/audioplayerservice")

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr)

    override fun setViewLayoutId(): Int {
        return R.layout.ben_video_detail_view_v2
    }

    /**
     * Binds the item and registers this view as click listener for the header, comment,
     * description, share and check-all views. It then restores the like state and starts the
     * loading animation that STATE_PLAYING later hides.
     */
    override fun setDataToView(data: VideoViewModel) {
        dataBinding.videoViewModel = data
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        dataBinding.headLl.setOnClickListener(this)
        dataBinding.commentLl.setOnClickListener(this)
        dataBinding.btnTitleContent.setOnClickListener(this)
        dataBinding.btnShare.setOnClickListener(this)
        dataBinding.btnTitleContent.setOnClickListener(this)
        dataBinding.tvCheckall.setOnClickListener(this)
        // Hides the check-all link for this router type; onClick also ignores tv_checkall for it
        // unless the video is live.
        if (viewModel.router.isAtlas == 4) {
            dataBinding.tvCheckall.visibility = View.GONE
        }
        // For news already liked, the button is locked in the liked state and the shown count is
        // raised by one. "12" becomes 13, while text that is not an integer is read as 0 and shows
        // 1.
        if (SharedPreferencesTools.isNewsZan(data.news_id)) {
            var defaultZan = 0
            try {
                defaultZan = Integer.parseInt(dataBinding.tvZanCount.text.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            dataBinding.zanLikeButton.isEnabled = false
            dataBinding.zanLikeButton.isLiked = true
            dataBinding.tvZanCount.text = (defaultZan + 1).toString() + ""
        } else {
            dataBinding.zanLikeButton.isEnabled = true
            dataBinding.zanLikeButton.isLiked = false
        }
        // A first like records it through VideoZanUtil, then disables the button so the count
        // rises only once for this view.
        dataBinding.zanLikeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                VideoZanUtil.zanNews(viewModel.news_id)
                var defaultZan = 0
                try {
                    defaultZan = Integer.parseInt(dataBinding.tvZanCount.text.toString())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                dataBinding.zanLikeButton.isEnabled = false
                dataBinding.tvZanCount.text = (defaultZan + 1).toString() + ""
            }

            override fun unLiked(likeButton: LikeButton?) {
            }
        })
        // Cover image for ivThumb, which stays visible until STATE_PLAYING hides it.
        Glide.with(context).load(viewModel.pic).y0(R.mipmap.ben_video_bg).into(dataBinding.ivThumb)
        showLoading()
    }

    /**
     * The null check covers layouts without loading_view; that view's drawable must be an
     * AnimationDrawable or the cast throws.
     */
    private fun showLoading() {
        if (findViewById<ImageView>(R.id.loading_view) != null) {
            findViewById<ImageView>(R.id.loading_view).visibility = View.VISIBLE
            (findViewById<ImageView>(R.id.loading_view).drawable as AnimationDrawable).start()
        }
    }

    /**
     * Counterpart of showLoading, reached when playback enters STATE_PLAYING.
     */
    private fun hideLoading() {
        if (findViewById<ImageView>(R.id.loading_view) != null) {
            findViewById<ImageView>(R.id.loading_view).visibility = View.GONE
            (findViewById<ImageView>(R.id.loading_view).drawable as AnimationDrawable).stop()
        }
    }

    override fun getView(): BenVideoDetailViewV2 {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    /**
     * IDLE shows the thumbnail; PLAYING hides loading, play button and thumbnail and pauses the
     * audio service. ERROR shows a toast, PAUSED hides the thumbnail and shows the play button,
     * and PREPARED only logs.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> {
                L.e("STATE_IDLE " + hashCode())
                findViewById<ImageView>(R.id.iv_thumb).visibility = View.VISIBLE
            }
            VideoView.STATE_PLAYING -> {
                L.e("STATE_PLAYING " + hashCode())
                hideLoading()
                findViewById<ImageView>(R.id.play_btn).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_thumb).visibility = View.GONE
                audioPlayerService?.pause()
            }
            VideoView.STATE_ERROR -> {
                L.e("STATE_ERROR " + hashCode())
                Toast.makeText(context, R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
            }
            VideoView.STATE_PREPARED -> {
                L.e("STATE_PREPARED " + hashCode())
            }
            VideoView.STATE_PAUSED -> {
                L.e("STATE_PAUSED " + hashCode())
                findViewById<ImageView>(R.id.iv_thumb).visibility = View.GONE
                findViewById<ImageView>(R.id.play_btn).visibility = View.VISIBLE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}

    override fun onClick(v: View) {
        val id = v.id
        // Both share calls get the same title, text and image; the link is viewModel.url, or the
        // video's own URL when that is empty.
        if (id == R.id.btn_share) {
            // The app flag chooses between the plain share and the variant with extra options.
            if (BaseApplication.sIsXinhunan) {
                // context must be an Activity here, or the cast throws.
                CustomShare.share(context as Activity,
                    viewModel.videoPackage.title,
                    viewModel.videoPackage.content,
                    if (!TextUtils.isEmpty(viewModel.url)) viewModel.url else viewModel.videoPackage.video.url,
                    viewModel.pic,
                    false,
                    true)
            } else {
                CustomShare.shareWithOptions(context as Activity,
                    viewModel.videoPackage.title,
                    viewModel.videoPackage.content,
                    if (!TextUtils.isEmpty(viewModel.url)) viewModel.url else viewModel.videoPackage.video.url,
                    viewModel.pic,
                    false,
                    true,
                    false,
                    true,
                    null)
            }
        } else if (id == R.id.head_ll) {
            // the header takes no action
        } else if (id == R.id.comment_ll) {
            if (context != null) {
                    // With no comment service loaded the tap does nothing. The callbacks tell the
                    // shared VideoPlayer when the comment dialog opens and closes.
                    val commentCallback = VocServiceLoader.load(ICommentService::class.java)
                    commentCallback?.showComments(context, viewModel.news_id,object :
                        CommentShowCallBack {
                        override fun dismiss() {
                            VideoPlayer.instance.onCommentDialogDismissed()
                        }

                        override fun show() {
                            VideoPlayer.instance.onCommentDialogShown()
                        }
                    })
            }
        } else if (id == R.id.btn_title_content) {
            if (context != null) {
                // An empty description opens no dialog.
                if (viewModel.absContent.isNotEmpty()) {
                    BenVideoContentDialog.show(context, viewModel.title.toString(), viewModel.absContent)
                }
            }
        } else if (id == R.id.tv_checkall) {
            // Live videos always go on to navigate; other videos stop here when recommended or of
            // the router type hidden in setDataToView.
            if (!viewModel.isLiveVideo) {
                if (viewModel.isRecommendedVideo) {
                    return
                }
                if (viewModel.router.isAtlas == 4) {
                    return
                }
            }
            // Prefers the item's router and otherwise opens the web page route with viewModel.url.
            if (viewModel.router != null) {
                IntentUtil.openRouter(context, viewModel.router)
            } else {
                ARouter.getInstance()
                        .build("/social_sdk_library/web")
                        .withString("url", viewModel.url)
                        .navigation()
            }
        }
    }

    /**
     * Toggles playback through the wrapper stored by attach.
     */
    override fun onRootClick(view: View) {
        if (controlWrapper != null) {
            controlWrapper?.togglePlay()
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    /**
     * Returning true on ACTION_DOWN keeps the gesture coming to this view so ACTION_UP arrives. An
     * up within touchSlop of the down point on both axes counts as a tap. With slop 8, a move from
     * (100,200) to (105,203) clicks, but one to (110,200) does not.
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
                val x = event.x.toInt()
                val y = event.y.toInt()
                if (Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    performClick()
                }
                return false
            }
            else -> return false
        }
    }
}
