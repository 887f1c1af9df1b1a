/*
 * Tells the caller when the comment popup opens (show) and when it closes (dismiss).
 */
package cn.com.elrotor.mobile.common.services.comment;

/**
 * 评论弹窗显示 / 关闭回调
 */
public interface CommentShowCallBack {
    void show();

    void dismiss();
}
