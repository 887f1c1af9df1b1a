/*
 * Extends the shared response with a data payload that stays null when the response lacks data;
 * inside it, hot comments and a page of latest comments start empty.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment

/**
 * 新闻评论列表（v5/comment/{newsid}）：data.hot 热门评论，data.list.data 最新评论（分页）。
 */
class CommentBean : VocBaseResponse() {
    @JvmField
    var data: CommentDataBean? = null

    class CommentDataBean {
        @JvmField
        var hot: MutableList<Comment> = mutableListOf()

        @JvmField
        var list: CommentListBean = CommentListBean()
    }

    class CommentListBean {
        @JvmField
        var data: MutableList<Comment> = mutableListOf()

        /**
         * Both counts stay 0 when their keys are absent.
         */
        @JvmField
        var total: Int = 0

        @JvmField
        var totalpages: Int = 0
    }
}
