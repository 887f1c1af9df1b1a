/*
 * Wraps a cover view and a video container and schedules when a pager should move to its next
 * page. setVideoData must run before startPlayback, because it stores the url, delay and listener
 * that startPlayback and the delayed nextRunnable read. startPlayback hands the url to the shared
 * BannerVideoPlayerV2 instance. When there is no url or autoplay is off in preferences, it also
 * posts nextRunnable after delayTime; cancelNext removes it. The runnable calls the listener only
 * while this view is visible in its pager.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.ViewPagerUtil;

import com.evnedor.wxhn.newslist.R;
import cn.com.elrotor.mobile.common.databinding.VocVideoViewBinding;

import java.lang.reflect.Field;

public class VocVideoView extends LinearLayout {
    private static final String TAG = "VocVideoView";
    private VocVideoViewBinding binding;
    private GoNextInterface listener;
    private String url;
    private int delayTime;
    /**
     * Set only by the constructors that take it, otherwise false; it is forwarded to the cover
     * view on each setVideoData call.
     */
    private boolean autoPlay;

    /**
     * Asks the single shared player, so the answer covers whichever banner is playing, not just
     * this instance.
     */
    public static boolean isVideoPlaying() {
        return BannerVideoPlayerV2.Companion.obtain().isPlaying();
    }

    public void detachFromParent() {
        // 通过反射将mParent置空
        try {
            // Clears View's private mParent field through reflection. A missing field or a refused
            // access only prints the stack trace, and the rest of the method still runs.
            Field field = View.class.getDeclaredField("mParent");
            field.setAccessible(true);
            try {
                field.set(this, null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Calls the base detach callback directly, then drops the listener so that a pending
        // nextRunnable returns without advancing.
        super.onDetachedFromWindow();

        //清空listener
        listener = null;
    }

    public interface GoNextInterface {
        void onGoNext();
    }

    public VocVideoView(Context context) {
        super(context);
        inflateLayout();
    }

    public VocVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }
    public VocVideoView(Context context, boolean autoPlay) {
        super(context);
        this.autoPlay = autoPlay;
        inflateLayout();
    }

    public VocVideoView(Context context, AttributeSet attrs, boolean autoPlay) {
        super(context, attrs);
        this.autoPlay = autoPlay;
        inflateLayout();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr, boolean autoPlay) {
        super(context, attrs, defStyleAttr);
        this.autoPlay = autoPlay;
        inflateLayout();
    }

    public VocVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean autoPlay) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.autoPlay = autoPlay;
        inflateLayout();
    }


    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToParent set to false and then added explicitly, so the inflated
        // root is added to this layout once.
        binding = DataBindingUtil.inflate(inflater, R.layout.voc_video_view, this, false);
        this.addView(binding.getRoot());
    }

    public void cancelNext() {
        removeCallbacks(nextRunnable);
    }

    public void setVideoData(String mAdd, String mURl, int delayTime, GoNextInterface listener) {
        this.delayTime = delayTime;
        this.listener = listener;
        this.url = mURl;
        binding.coverView.loadCover(mAdd, autoPlay);
    }

    Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener == null)
                return;
            // Visibility is checked when the runnable fires, so a page scrolled away before the
            // delay elapses does not trigger onGoNext.
            if (ViewPagerUtil.isVisibleInViewPager(VocVideoView.this)) {
                listener.onGoNext();
            }
        }
    };


    public void startPlayback() {
        // Playback needs a living host Activity and a non-empty url; the getContext cast expects
        // an Activity context.
        if (!CommonTools.isActivityGone((Activity) getContext())) {
            if (!TextUtils.isEmpty(url)) {
                BannerVideoPlayerV2.Companion.obtain().play(binding.coverView, binding.videoContainer, url);
            }
        }
        //没有视频或不自动播放视频时,延时切换到下一个
        if (TextUtils.isEmpty(url) || !SharedPreferencesTools.getAutoPlayVideo()) {
            // Removing the runnable first keeps at most one advance pending, so a repeated call
            // restarts the delay instead of stacking. With 3000 ms and two calls one second apart,
            // the advance fires 3000 ms after the second call.
            removeCallbacks(nextRunnable);
            //延时播放下一个
            postDelayed(nextRunnable, delayTime);
        }
    }

}
