/*
 * Reacts to playback events of the shared banner player for one slide. Events are acted on only
 * while the main activity is in the task and the shared player still points at the video view this
 * listener was built for. Otherwise the player is stopped and, if the main activity is present,
 * restarted for whichever view is now current, so a stale slide's events cannot drive playback.
 */
package cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class BannerVideoITXVodPlayListener implements ITXVodPlayListener {

    private TXCloudVideoView videoView;
    private ImageView coverImageView;
    private String title;
    private VocVideoView.GoNextInterface goNextListener;
    private String logTag = "BannerVideoPlayer";

    public BannerVideoITXVodPlayListener(ImageView coverImageViewT, TXCloudVideoView videoViewT,
                                         String titleT, VocVideoView.GoNextInterface goNextInterfaceT) {
        coverImageView = coverImageViewT;
        videoView = videoViewT;
        title = titleT;
        goNextListener = goNextInterfaceT;
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        // Keeps the shared player muted on every event it reports.
        BannerVideoPlayer.getInstance().getVodPlayer().setMute(true);
        Log.d(logTag, "eventId = " + i + " :: " + title + " :: " + videoView);
        if (BaseApplication.isMainActivityInTask && BannerVideoPlayer.getInstance().getVideoView() == videoView) {
            // Event 2006 is logged here as playback finished, so the pager is asked to advance.
            if (i == 2006) {
                Log.d(logTag, "7. Play finished, now let's got to next slide." + title + " :: " + videoView);
                if (goNextListener != null) {
                    goNextListener.goNext();
                }
            } else if (i == 2003) {
                // 网络接收到首个可渲染的视频数据包（IDR）
                Log.d(logTag, "6. Network frame got back, play it now." + title + " :: " + videoView);
                // The surface is raised above the cover, and the cover hidden, only once a frame
                // has arrived, so the still image stays until there is something to show.
                videoView.bringToFront();
                videoView.setFocusable(true);
                videoView.setVisibility(View.VISIBLE);
                coverImageView.setVisibility(View.GONE);
            }
        } else {
            Log.d(logTag, BannerVideoPlayer.getInstance().getVideoView() + "9. Maybe sometimes stopPlay failed, lets's stop it now." + title + " :: " + videoView);
            BannerVideoPlayer.getInstance().getVodPlayer().stopPlay(true);
            if (BaseApplication.isMainActivityInTask) {
                Log.d(logTag, "10. Lets's try to start correct video now." + title + " :: " + videoView);
                BannerVideoPlayer.getInstance().playCurrentVideo();
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
}
