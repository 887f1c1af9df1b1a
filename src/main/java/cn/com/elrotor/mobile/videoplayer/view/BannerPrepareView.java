/*
 * Cover overlay for the banner player that plugs into the doikki video player controller. It
 * inflates a layout that holds a thumbnail and shows or hides itself as play state callbacks
 * arrive. Once bindClickListener has been called, a tap starts playback through the wrapper that
 * attach stored. loadCover fills the thumbnail in one of two ways: through Glide, which posts a
 * WelComeBeginEvent(0) on RxBus whether the load succeeds or fails, or through CommonTools with a
 * default drawable. attach has to run before the first tap, because startPlayback calls the stored
 * wrapper without checking it.
 */
package cn.com.elrotor.mobile.videoplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.common.rxbusevent.video.WelComeBeginEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.video.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放准备就绪时的界面
 */
public class BannerPrepareView extends FrameLayout implements IControlComponent {

    /**
     * Assigned only in attach; startPlayback dereferences it, so taps must wait until attach has
     * run.
     */
    public ControlWrapper controlWrapper;

    /**
     * Image target for loadCover; the idle state makes it visible again.
     */
    public ImageView thumbView;

    /**
     * All three constructors inflate the same layout into this view and look up the thumbnail, but
     * none of them binds the click listener, so taps do nothing until bindClickListener is called.
     */
    public BannerPrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_player_layout_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
    }

    public BannerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_player_layout_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);

    }

    public BannerPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.banner_player_layout_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller show and hide animations are ignored; this overlay's visibility follows play
     * state only.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Error and playing through buffered hide the whole overlay. Idle also re-shows the
        // thumbnail. Preparing raises the overlay before showing it. An aborted start shows it
        // without reordering. Any other state, such as prepared, leaves visibility unchanged.
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                thumbView.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                break;
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    /**
     * The clicked view is not used; every tap simply asks the wrapper to start.
     */
    public final void startPlayback(View v) {
        controlWrapper.start();
    }

    /**
     * Turns the whole overlay into a play trigger; callers decide whether a banner reacts to taps
     * by calling this or not.
     */
    public void bindClickListener() {
        setOnClickListener(v -> {
            startPlayback(v);
        });

    }

    /**
     * With isUseGlide true the cover is center-cropped and loaded through Glide. Both listener
     * callbacks return false, so Glide still applies the drawable or its failure handling itself.
     */
    public void loadCover(String url, boolean isUseGlide) {
        if (isUseGlide) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.centerCrop();
            Glide.with(getContext()).asDrawable().load(url).apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The same event is posted on success and on failure, so anything
                            // waiting for it moves on even when the cover cannot load.
                            RxBus.getInstance().post(new WelComeBeginEvent(0));
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            RxBus.getInstance().post(new WelComeBeginEvent(0));
                            return false;
                        }
                    })
                    .into(thumbView);
        } else {
            // The non-Glide path passes default_pic for both drawable arguments and posts no
            // WelComeBeginEvent, unlike the Glide path.
            CommonTools.loadImageOptions(getContext(), url, thumbView, R.drawable.default_pic, R.drawable.default_pic, false, false, 0);
        }
    }
}
