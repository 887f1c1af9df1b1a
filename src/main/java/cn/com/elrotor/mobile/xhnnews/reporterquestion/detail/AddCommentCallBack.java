/*
 * Two-method callback telling the caller whether adding a comment succeeded or failed.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.detail;

public interface AddCommentCallBack {
    void onAddCommentSuccess();

    void onAddCommentFailure();
}
