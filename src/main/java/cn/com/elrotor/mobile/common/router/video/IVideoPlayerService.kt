package cn.com.elrotor.mobile.common.router.video

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import cn.com.elrotor.mobile.common.beans.VideoPackage
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 对外提供的一些接口
 */
interface IVideoPlayerService : IProvider {
    /**
     * 目击者视频的数据
     * @param videoPackage 视频包
     */
    fun setWitnessData(videoPackage: VideoPackage, witnessId: String="", commentCount: String?="", zanCount: String="",location:String="",showWitnessHome: Boolean ) {}

    /**
     * 暂停
     */
    fun pause() {}

    /**
     * 停止
     */
    fun stop()

    /**
     * Starts playback.
     */
    fun requestPlay()

    /**
     * Adds one to the comment count shown on the player.
     */
    fun incrementCommentCount() {}

    /**
     * 播放器是否正在播放
     */
    fun isPlaying(): Boolean {
        // By default the player reports not playing.
        return false
    }

    /**
     * The container the player view was attached to.
     */
    fun getContainerView(): View? {
        // Null by default, when an implementation exposes no container.
        return null
    }

    /**
     * 获取控制节目播放的view
     */
    fun getControllerView(): View

    /**
     * 关联Activity
     */
    fun attachActivity(activity: Activity)

    /**
     * 将播放器view挂载到容器
     */
    fun attachTo(context: Context?, container: ViewGroup)

    /**
     * 将播放器view挂载到容器，可指定是否为目击者视频的播放器
     */
    fun attachToWithMode(context: Context?, container: ViewGroup, isWitness: Boolean)

    /**
     * 重新设置父容器
     */
    fun setContainer(container: ViewGroup)


    /**
     * 设置播放回调一系列方法
     * @param videoPackage 关联视频包
     * @param onClickShoucangListener 收藏回调
     */
    fun setVideoClickListeners(
        videoPackage: VideoPackage,
        onClickVideoShareListener: OnClickVideoShareListener?,
        onClickVideoSwitchListener: OnClickVideoSwitchListener?,
        onClickVideoBackListener: OnClickVideoBackListener?,
        onClickShoucangListener: OnClickShoucangListener?,
        onClickVideoCloseUpListener: OnClickVideoCloseUpListener?
    ) {
    }

    /**
     * Unlike setVideoClickListeners, this has no default body, so every implementation must supply
     * it.
     */
    fun setVideoActionListeners(
        onClickVideoUserListener: OnClickVideoUserListener?,
        onClickVideoCommentListener: OnClickVideoCommentListener?,
        onClickVideoZanListener: OnClickVideoZanListener?,
        onClickVideoContentListener: OnClickVideoContentListener?,
        onClickVideoShareListener: OnClickVideoShareListener?
    )

    /**
     * 播放状态监听
     */
    fun setPlayListener(listener: VideoPlayListener)

    fun setIsNewsDetail(isNewsDetail: Boolean)

    fun setIsZhuanti(isZhuanti: Boolean)

    /**
     * 收藏按钮的图标
     */
    fun setFavImage(resId: Int)

    /**
     * Resumes paused playback.
     */
    fun resumePlayback()

}
