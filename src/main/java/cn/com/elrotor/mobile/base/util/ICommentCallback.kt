/*
 * Listens to a comment input box. Every member has an empty body, so an implementer overrides only
 * the events it needs.
 */
package cn.com.elrotor.mobile.base.util

/**
 * 评论输入框的回调：提交评论、输入框关闭。
 */
interface ICommentCallback {
    fun addComment(content: String) {}

    fun onCommentSubmit(content: String) {}

    fun dismiss() {}
}
