/*
 * Adds a data wrapper that starts non-null with an empty comment list, so a response without these
 * keys still yields an empty list.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment

/**
 * 我的评论（v5/comment/my）：data.data 评论，每条带所属稿件的 Title / ClassID / Url。
 */
class MyCommentBean : VocBaseResponse() {
    @JvmField
    var data: MyCommentDataBean = MyCommentDataBean()

    class MyCommentDataBean {
        @JvmField
        var data: MutableList<Comment> = mutableListOf()
    }
}
