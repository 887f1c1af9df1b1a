/*
 * Lets CommentDialog hand typed text and its closing back to the screen that opened it.
 */
package cn.com.elrotor.mobile.common.utils

/**
 * 评论输入框回调：提交内容、输入框关闭
 */
interface ICommentCallback {
    fun onCommentSubmit(content: String)

    fun dismiss()
}
