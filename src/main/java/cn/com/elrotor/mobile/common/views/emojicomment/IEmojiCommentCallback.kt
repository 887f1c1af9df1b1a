package cn.com.elrotor.mobile.common.views.emojicomment

/**
 * 评论输入弹窗（CommentDialogPopView）的回调。
 */
interface IEmojiCommentCallback {
    /** 发送：content 文字（表情为 "[名称]" 代码），gif 选中的动图地址（没有为 ""） */
    fun onSubmit(content: String, gif: String)

    /** 弹窗关闭 */
    fun dismiss()
}
