/*
 * Holds one app-wide TXVodPlayer and the parameters of the slide that should play now. A slide
 * records its cover, surface, address, callback and title with setPlayParameters, then
 * playCurrentVideo attaches a fresh listener and starts playback on that surface. release clears
 * everything only when called with the current surface, and the listener uses getVideoView to tell
 * whether its events still belong to the current slide.
 */
package cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview;

import android.util.Log;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.CommonDialog;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 封装一个播放器实例，方便控制它
 */
public class BannerVideoPlayer {

    private String videoUrl; // 视频的播放地址

    private String title;
    private VocVideoView.GoNextInterface goNextListener;
    private ImageView coverImageView;
    private TXCloudVideoView videoView;
    /**
     * Created once with the application context and reused for every slide.
     */
    private TXVodPlayer vodPlayer = new TXVodPlayer(BaseApplication.INSTANCE);

    private static String logTag = "BannerVideoPlayer";

    private static volatile BannerVideoPlayer instance = null;

    public static BannerVideoPlayer getInstance() {
        // Double-checked locking on the volatile field makes concurrent first calls create only
        // one instance.
        if (instance == null) {
            synchronized (BannerVideoPlayer.class) {
                if (instance == null) {
                    instance = new BannerVideoPlayer();
                }
            }
        }
        return instance;
    }

    public void release(TXCloudVideoView vocVideoView) {
        Log.d(logTag, "CurrentShouldPlayVideoView:" + videoView + " stop title::" + title);
        // A slide that is no longer current cannot stop the player or wipe another slide's
        // parameters.
        if (videoView == vocVideoView) {
            vodPlayer.stopPlay(true);
            videoView = null;
            coverImageView = null;
            goNextListener = null;
            videoUrl = null;
            title = null;
        }
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public void playCurrentVideo() {
        if (videoView != null) {
            Log.d(logTag, "CurrentShouldPlayVideoView:" + videoView + " title::" + title + " start().");
            CommonDialog.Companion.showNotWifiToast(videoView.getContext());
            // The listener is rebuilt each time from the current values, and any earlier playback
            // is stopped before the player is moved onto this surface.
            vodPlayer.setVodListener(new BannerVideoITXVodPlayListener(coverImageView, videoView, title, goNextListener));
            vodPlayer.stopPlay(true);
            vodPlayer.setPlayerView(videoView);
            vodPlayer.startPlay(videoUrl);
        }
    }

    public TXVodPlayer getVodPlayer() {
        return vodPlayer;
    }

    public void setPlayParameters(ImageView coverImageViewT, TXCloudVideoView videoViewT, String videoUrl_ , VocVideoView.GoNextInterface goNextInterfaceT, String titleT) {
        coverImageView = coverImageViewT;
        videoView = videoViewT;
        videoUrl = videoUrl_;
        goNextListener = goNextInterfaceT;
        title = titleT;
        Log.d(logTag, "CurrentShouldPlayVideoView:" + videoView + " title::" + title + " start with parameters.");
    }
}
