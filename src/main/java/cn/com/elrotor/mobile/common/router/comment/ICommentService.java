/*
 * Declares the comment features one module exposes to others: whether comments are enabled for an
 * item, loading, showing, posting, deleting, liking and replying, and opening the comment page.
 * Results come back through the callbacks rather than return values, except for the enabled check.
 */
package cn.com.elrotor.mobile.common.router.comment;

import android.content.Context;

import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.beans.BaseBean;

public interface ICommentService {
    boolean isCommentEnabled(String nid);

    void loadComments(String nid, BaseCallbackInterface<BaseBean> callback);

    void showComments(Context context, String nid, CommentShowCallBack callback);

    void postComment(String nid, String mid, String maccounts, String imgUrl, String content,
                     BaseCallbackInterface<BaseBean> callback);

    void deleteComment(String id, BaseCallbackInterface<BaseBean> callback);

    void likeComment(String nid, String hudong, BaseCallbackInterface<BaseBean> callback);

    void replyComment(String capId, String content, BaseCallbackInterface<BaseBean> callback);

    void openCommentPage(Context context, int requestCode);
}
