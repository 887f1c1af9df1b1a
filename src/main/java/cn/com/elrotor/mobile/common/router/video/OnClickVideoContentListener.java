package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击视频内容的监听
 */
public interface OnClickVideoContentListener {
    /** 点击视频内容 */
    void onContentClick();
}
