/*
 * Displays one banner slide as a cover image with a video surface and decides when the slide is
 * done. setCoverAndVideo stores the slide's data and shows the cover. play registers the slide
 * with the shared BannerVideoPlayer and starts the video after the cover bitmap loads; without a
 * video address or with auto-play off, a timer advances the pager instead. pause shows the cover,
 * releases the shared player if this slide holds it, and cancels the timer.
 */
package cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ViewPagerUtil;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.databinding.VocVideoViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class VocVideoView extends LinearLayout {

    private final static String logTag = "VocVideoView";
    String title;
    private int slideIntervalMs; // 如果当前的滚动项是一个图片，那么停顿这么久后滚到下一页
    private String videoUrl; // 视频的播放地址
    private VocVideoViewBinding binding;
    private VocVideoView.GoNextInterface goNextListener;
    private String coverUrl;

    /**
     * Posted by play for picture slides; it advances only if this view is still visible in the
     * whole view tree.
     */
    Runnable nextSlideTask = new Runnable() {
        @Override
        public void run() {
            Log.d(logTag, "6. This stop slide is a picture and now let's to stop this slide. " + title + " :: " + VocVideoView.this);
            if (goNextListener != null && ViewPagerUtil.isVisibleInWholeViewTree( VocVideoView.this )) {
                goNextListener.goNext();
            }
        }
    };

    public VocVideoView(Context context) {
        super(context);
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        Log.d(logTag, "0. init." + VocVideoView.this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.voc_video_view, this, false);
        addView(binding.getRoot());
    }

    /**
     * Reports the shared player's state, whichever slide started the video.
     */
    public static boolean isVideoPlaying() {
        return BannerVideoPlayer.getInstance().getVodPlayer().isPlaying();
    }

    public void play() {
        Log.d(logTag, "3. start to play." + title + " :: " + this);
        // Parameters are recorded before the cover loads, so playCurrentVideo, called from the
        // load callback, finds this slide's values.
        BannerVideoPlayer.getInstance().setPlayParameters(binding.cover, binding.video, videoUrl, goNextListener, title);
        // The cover load and video start are skipped when the hosting activity is destroyed; the
        // timer below still runs.
        if (CommonTools.isDestroy((Activity) getContext()) == false) {
            try {
                Glide.with(getContext()).asBitmap().load(coverUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.d(logTag, "4. This slide cover loaded. Set it as background now " + title + " :: " + VocVideoView.this);
                        binding.cover.setBackground(new BitmapDrawable(resource));
                        // Video starts only after the cover bitmap arrives, and only for a
                        // non-empty address with auto-play on.
                        if (!TextUtils.isEmpty(videoUrl) && SharedPreferencesTools.getAutoPlayVideo()) {
                            BannerVideoPlayer.getInstance().playCurrentVideo();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                });
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(videoUrl) || !SharedPreferencesTools.getAutoPlayVideo()) { // 空视频地址 或者设置为不自动播放，则显示一张图后切换下一个view
            // Removing any pending timer first means repeated play calls leave one advance; with
            // the 3000 ms interval from BannerItemView the page moves three seconds later.
            removeCallbacks(nextSlideTask);
            Log.d(logTag, "5. This start slide is a picture and now let's to start a timer to switch to next slide. " + title + " :: " + this);
            postDelayed(nextSlideTask, slideIntervalMs);
        }
    }

    public void setCoverAndVideo(String coverUrlT, String videoUrlT, int slideIntervalMsT, VocVideoView.GoNextInterface goNextInterface, String titleT) {
        Log.d(logTag, "2. setCoverAndVideo." + titleT + " :: " + this + " :: " + videoUrlT);
        slideIntervalMs = slideIntervalMsT;
        goNextListener = goNextInterface;
        videoUrl = videoUrlT;
        title = titleT;
        coverUrl = coverUrlT;
        // Shows the cover at once, with default_pic as placeholder and error image, before any
        // play call.
        CommonTools.loadImage(getContext(), coverUrlT, binding.cover, R.drawable.default_pic, R.drawable.default_pic);
    }

    public void pause() {
        Log.d(logTag, "8. Pause " + title + " :: " + this);
        binding.video.setVisibility(GONE);
        binding.cover.setVisibility(VISIBLE);
        // Has effect only if this surface is the one the shared player currently holds.
        BannerVideoPlayer.getInstance().release(binding.video);
        removeCallbacks(nextSlideTask);
    }

    /**
     * Called by the picture timer and by the player listener on video completion to move to the
     * next slide.
     */
    public interface GoNextInterface {
        public void goNext();
    }
}
