package cn.com.elrotor.mobile.common.router.video;

/**
 * 全屏返回监听
 */
public interface OnClickVideoCloseUpListener {
    /** 全屏返回 */
    void onCloseUpClick();
}
