package cn.com.elrotor.mobile.common.router.video;

/**
 * 视频列表返回监听
 */
public interface OnClickVideoBackListener {
    /** 点击返回上个页面 */
    void onBackClick();
}
