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
     * 视频播放
     * @param videoPackage 视频包
     */
    fun play(videoPackage: VideoPackage, parentPage: String="", templateId: String?="", parentServerId: String="",videoId:String="",isLooping: Boolean ) {}

    /**
     * 暂停
     */
    fun pause() {}

    /**
     * 停止
     */
    fun stop()

    /**
     * 恢复
     */
    fun resume()

    /**
     * 销毁
     */
    fun destroy() {}

    /**
     * 播放器是否正在播放
     */
    fun isPlaying(): Boolean {
        // By default the player reports not playing.
        return false
    }

    /**
     * 获取获取播放器的view
     */
    fun getPlayerView(): View? {
        // Null by default, when an implementation exposes no player view.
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

    /**
     * 静音设置
     */
    fun setMuted(isMuted: Boolean)

    /**
     * 全屏设置
     */
    fun setFullScreen(isFullScreen: Boolean)

    /**
     * 进度控制
     */
    fun setProgress(progress: Int)

    /**
     * Abstract, unlike destroy, which defaults to doing nothing; implementations decide how the
     * two differ.
     */
    fun release()

}
