package cn.com.elrotor.mobile.xhnnews.detail.compose

/**
 * 新闻详情页事件密封类
 * 定义页面中可能发生的各种事件（一次性动作）
 */
sealed class NewsDetailEvent {
    /**
     * 滚动到评论区
     */
    object ScrollToComments : NewsDetailEvent()

    /**
     * 打开评论输入框
     */
    object OpenCommentDialog : NewsDetailEvent()

    /**
     * 打开评论输入框并激活表情工具栏
     */
    object OpenCommentDialogWithEmoji : NewsDetailEvent()

    /**
     * 打开回复输入框
     * @param commentId 评论 ID
     * @param userName 被回复用户名
     */
    data class OpenReplyDialog(val commentId: String, val userName: String) : NewsDetailEvent()

    /**
     * 评论发布成功
     */
    object CommentPosted : NewsDetailEvent()

    /**
     * 显示提示消息
     * @param message 提示文本
     */
    data class ShowToast(val message: String) : NewsDetailEvent()

    /**
     * 复制到剪贴板
     * @param text 要复制的文本
     */
    data class CopyToClipboard(val text: String) : NewsDetailEvent()

    /**
     * 返回上一页
     */
    object NavigateBack : NewsDetailEvent()
}
