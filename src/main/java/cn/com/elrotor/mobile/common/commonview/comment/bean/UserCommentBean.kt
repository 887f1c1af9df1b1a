/*
 * Adds a data wrapper that is non-null by default and holds a mutable comment list that starts
 * empty.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment

/**
 * 指定用户的评论：data.data 评论。
 */
class UserCommentBean : VocBaseResponse() {
    @JvmField
    var data: UserCommentDataBean = UserCommentDataBean()

    class UserCommentDataBean {
        @JvmField
        var data: MutableList<Comment> = mutableListOf()
    }
}
