/*
 * Wraps one VideoPlayer view behind an ARouter-registered service, so other modules can create it,
 * place it and drive it. attachTo or attachToWithMode must run first to build the player. Until
 * then most methods do nothing, because they go through a null-safe call. isPlaying and
 * getControllerView instead assert that the player exists, and they throw a NullPointerException
 * if neither attach method has run. Each attach call builds a new player instead of reusing the
 * old one.
 */
package cn.com.elrotor.mobile.video

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCommentListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoContentListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoUserListener
import cn.com.elrotor.mobile.common.router.video.OnClickVideoZanListener
import cn.com.elrotor.mobile.common.router.video.VideoPlayListener

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/video_player/service")
class VideoPlayerService : IVideoPlayerService {
    /**
     * Null until the first attach call, then replaced by each later one.
     */
    private var videoPlayer: VideoPlayer? = null
    /**
     * Set by attachTo and cleared by stop; getContainerView hands it out as it stands.
     */
    private var videoContainer: View? = null
    override fun init(context: Context?) {}

    override fun isPlaying(): Boolean {
        // Throws before any attach, unlike the null-safe calls elsewhere in this class.
        return videoPlayer!!.isVideoPlaying()
    }

    override fun setWitnessData(videoPackage: VideoPackage, witnessId: String, commentCount: String?, zanCount: String, location: String, showWitnessHome: Boolean) {
        videoPlayer?.let {
            it.setWitnessData(videoPackage, witnessId, commentCount, zanCount, location, showWitnessHome);
        };
    }


    override fun getControllerView(): View {
        // VideoPlayer is itself a View, so the player serves as its own controller view; the
        // assertion throws if no attach has run.
        return videoPlayer!! ;
    }

    override fun getContainerView(): View? {
        return videoContainer;
    }

    override fun attachTo(context: Context?, videoParent: ViewGroup) {
        // Any earlier player is replaced here without this method stopping it.
        videoPlayer = VideoPlayer(context, videoParent);
        videoContainer = videoParent;
    }

    /**
     * Moves the existing player into another parent, but videoContainer keeps the group given to
     * attachTo.
     */
    override fun setContainer(videoParent: ViewGroup) {
        videoPlayer?.let {
            it.attachToGroup(videoParent)
        };
    }

    /**
     * Clears the container, so getContainerView returns null afterwards while the player object stays
     * set.
     */
    override fun stop() {
        videoPlayer?.let {
            it.stopPlayback()
        };
        videoContainer = null;
    }

    override fun setFavImage(resId: Int) {
        videoPlayer?.let {
            it.setFavImage(resId)
        };
    }

    override fun setIsNewsDetail(isNewsDetail: Boolean) {
        videoPlayer?.let {
            it.setIsNewsDetail(isNewsDetail);
        };
    }

    override fun attachActivity(activity: Activity) {
        videoPlayer?.let {
            it.bindActivity(activity)
        };
    }

    override fun pause() {
        videoPlayer?.let {
            it.pausePlayback()
        };
    }

    override fun resumePlayback() {
        videoPlayer?.let {
            it.resumePlayback()
        };
    }

    override fun requestPlay() {
        videoPlayer?.let {
            it.requestPlay()
        };
    }

    override fun incrementCommentCount() {
        videoPlayer?.let {
            it.incrementCommentCount()
        };
    }

    /**
     * Unlike attachTo, this leaves videoContainer unchanged, so getContainerView may still return an
     * earlier parent.
     */
    override fun attachToWithMode(context: Context?, videoParent: ViewGroup, mini: Boolean) {
        // The mini flag goes straight to the VideoPlayer constructor; this service keeps no record
        // of it.
        videoPlayer = VideoPlayer(context, videoParent , mini);
    }

    override fun setIsZhuanti(isZhuanti: Boolean) {
        videoPlayer?.let {
            it.setIsZhuanti(isZhuanti)
        };
    }

    override fun setPlayListener(videoPlayListener: VideoPlayListener) {
        // When no player exists the listener is dropped, not kept for a later player.
        videoPlayer?.setVideoPlayListener(videoPlayListener)
    }

    override fun setVideoActionListeners(userListener: OnClickVideoUserListener?, commentListener: OnClickVideoCommentListener?, zanListener: OnClickVideoZanListener?, contentListener: OnClickVideoContentListener?, shareListener: OnClickVideoShareListener?) {
        videoPlayer?.setListeners(userListener, commentListener, zanListener, contentListener, shareListener);
    }

    /**
     * Sends the package and all five click listeners to setVideoData in one call; null listeners
     * are passed on as given.
     */
    override fun setVideoClickListeners(videoPackage: VideoPackage, shareListener: OnClickVideoShareListener?, switchListener: OnClickVideoSwitchListener?, backListener: OnClickVideoBackListener?, shoucangListener: OnClickShoucangListener?, closeUpListener: OnClickVideoCloseUpListener?) {
        videoPlayer?.setVideoData(videoPackage, shareListener, switchListener, backListener, shoucangListener, closeUpListener);
    }
}
