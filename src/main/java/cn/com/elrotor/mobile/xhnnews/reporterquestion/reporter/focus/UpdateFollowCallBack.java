/*
 * Two-method callback telling the caller whether a follow update succeeded or failed.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus;

public interface UpdateFollowCallBack {
    void onFollowSuccess();

    void onFollowFailure();
}
