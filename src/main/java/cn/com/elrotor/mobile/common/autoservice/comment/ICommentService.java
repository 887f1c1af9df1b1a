/*
 * Contract for showing the comments of the item named by nid, reporting back through the given
 * callback.
 */
package cn.com.elrotor.mobile.common.autoservice.comment;

import android.content.Context;

import cn.com.elrotor.mobile.common.services.comment.CommentShowCallBack;

public interface ICommentService {
    void showComment(Context context, String nid, CommentShowCallBack commentShowCallBack);
}
