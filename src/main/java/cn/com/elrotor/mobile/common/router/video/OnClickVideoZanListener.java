package cn.com.elrotor.mobile.common.router.video;

/**
 * 在视频页点赞的监听
 */
public interface OnClickVideoZanListener {
    /** 点击赞 */
    void onZanClick();
}
