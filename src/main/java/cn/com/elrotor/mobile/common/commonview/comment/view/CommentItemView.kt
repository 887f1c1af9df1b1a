/*
 * Binds one Comment to a row with its name, text and like count, and forwards row clicks to an
 * action listener. Tapping the count sends a like through CommentModel; on success, both the count
 * shown and the Comment object go up by one.
 */
package cn.com.elrotor.mobile.common.commonview.comment.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel

/**
 * 评论列表的一条评论：用户名、内容、点赞数；点赞数可点，点赞成功后加一。
 */
@SuppressLint("ViewConstructor")
class CommentItemView(
    context: Context,
    val editable: Boolean,
    val newsId: String?,
    val style: Int,
    val showReply: Boolean,
    val replyHint: String?
) : LinearLayout(context), IView<Comment> {

    /**
     * Leaves newsId empty, so a like on a comment without its own NewsID sends an empty id.
     */
    constructor(context: Context, style: Int) : this(context, false, "", style, false, "")

    /**
     * Null until setData, so taps on the row or on the count do nothing before then.
     */
    private var comment: Comment? = null
    private var listener: IActionListener? = null
    private val commentModel = CommentModel()
    private val userName: TextView
    private val content: TextView
    private val zan: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.comment_item_view, this, true)
        userName = findViewById(R.id.comment_user_name)
        content = findViewById(R.id.comment_content)
        zan = findViewById(R.id.comment_zan)
        zan.setOnClickListener { addZan() }
        setOnClickListener { v -> comment?.let { listener?.onAction(v, it) } }
    }

    override fun setActionListener(listener: IActionListener?) {
        this.listener = listener
    }

    override fun setStyle(viewStyle: Int) {
    }

    override fun setData(viewModel: Comment) {
        comment = viewModel
        userName.text = viewModel.UserName
        content.text = viewModel.Content
        zan.text = viewModel.upvote.toString()
    }

    private fun addZan() {
        val item = comment ?: return
        // Falls back to the view's newsId, then to "". For example, NewsID "" with newsId "42"
        // sends "42".
        val id = if (item.NewsID.isNotEmpty()) item.NewsID else newsId ?: ""
        commentModel.addCommentZan(id, item.ID, object : BaseCallbackInterface<VocBaseResponse> {
            override fun onSuccess(value: VocBaseResponse) {
                // Any other state code leaves the count unchanged and shows nothing.
                if (value.stateCode == 1) {
                    // Changes the bound Comment itself, so a later setData with the same object
                    // keeps the new count; each successful tap adds one.
                    item.upvote++
                    zan.text = item.upvote.toString()
                }
            }

            // Shows the failure message and leaves the count untouched.
            override fun onFailure(cacheAndError: VocBaseResponse) {
                MyToast.show(context, cacheAndError.message)
            }

            override fun onFinish() {
            }
        })
    }
}
