package cn.com.elrotor.mobile.common.router.video;

/**
 * 视频内容播放监听
 */
public interface VideoPlayListener {
    /**
     * 播放开始
     */
    void onPlayStart();
    /**
     * 播放暂停
     */
    void onPlayPause();
    /**
     * 播放结束
     */
    void onPlayEnd();
}
