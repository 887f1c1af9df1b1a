package cn.com.elrotor.mobile.common.router.video;

/**
 * 点击评论的监听
 */
public interface OnClickVideoCommentListener {
    /** 点击评论按钮 */
    void onCommentClick();
}
