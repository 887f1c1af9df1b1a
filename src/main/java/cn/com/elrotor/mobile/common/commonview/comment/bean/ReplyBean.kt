/*
 * Adds a data wrapper with the original comment and its replies. Both start as new objects, so
 * missing keys give an empty Comment and an empty list, not null.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment

/**
 * 评论的回复列表（v5/comment/reply）：data.origial 原评论，data.data 回复。
 */
class ReplyBean : VocBaseResponse() {
    @JvmField
    var data: ReplyDataBean = ReplyDataBean()

    class ReplyDataBean {
        @JvmField
        var origial: Comment = Comment()

        @JvmField
        var data: MutableList<Comment> = mutableListOf()
    }
}
