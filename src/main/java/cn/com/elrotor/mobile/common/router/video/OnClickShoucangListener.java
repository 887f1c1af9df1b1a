package cn.com.elrotor.mobile.common.router.video;

/**
 * 在视频页点击收藏的监听
 */
public interface OnClickShoucangListener {
    /** 点击收藏 */
    void onShoucangClick();
}
