/*
 * Comment operations that other modules reach without depending on the comment module: popups,
 * loading, posting, replying, liking and deleting, plus a per-page switch for whether comments are
 * allowed. Results of the data calls come back through a BaseCallbackInterface typed to
 * VocBaseResponse.
 */
package cn.com.elrotor.mobile.common.services.comment;

import android.content.Context;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;

/**
 * 评论服务（SPI，实现为 commonview/comment/pop/CommentService，经 VocServiceLoader 加载）
 */
public interface ICommentService {
    /** 弹出评论列表 */
    void showCommentDialog(Context context, String id, String url, CommentShowCallBack callback);

    /** 弹出评论列表，带标题和作者 */
    void showCommentDialogWithInfo(Context context, String id, String url, String title, String creator, CommentShowCallBack callback);

    /**
     * Each data call hands its outcome to the callback instead of returning it.
     */
    void loadComments(String detailId, BaseCallbackInterface<VocBaseResponse> callback);

    void publishComment(String content, String detailId, String topicId, String imgs, String url, BaseCallbackInterface<VocBaseResponse> callback);

    void replyToComment(String replyId, String detailId, BaseCallbackInterface<VocBaseResponse> callback);

    void likeComment(String replyId, BaseCallbackInterface<VocBaseResponse> callback);

    void deleteComment(String replyId, String detailId, BaseCallbackInterface<VocBaseResponse> callback);

    /** 该页面是否允许评论 */
    boolean isCommentAllowed(String url);

    void clearCommentData(Context context, int pNewsCount);
}
