package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击分享监听
 */
public interface OnClickVideoShareListener {
    /** 点击分享 */
    void onShareClick();
}
