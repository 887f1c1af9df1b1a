package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击浮层切换视频的监听
 */
public interface OnClickVideoSwitchListener {
    /** 点上一个按钮切换视频 */
    void onSwitchPrevious();
    /** 点下一个按钮切换视频 */
    void onSwitchNext();
}
