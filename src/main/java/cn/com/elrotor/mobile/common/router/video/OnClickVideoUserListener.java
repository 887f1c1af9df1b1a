package cn.com.elrotor.mobile.common.router.video;

/**
 * 在视频页点击用户的监听
 */
public interface OnClickVideoUserListener {
    /** 点击用户 */
    void onUserClick();
}
