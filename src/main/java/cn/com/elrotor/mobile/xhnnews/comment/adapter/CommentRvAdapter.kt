/*
 * Binds each Comment to one row and rebuilds that row's reply lines on every bind. Taps on 回复 and
 * 删除 reach the adapter's child-click listener. Each reply line calls the ReplyClickListener given
 * through setReplyClickListener, and with none set a reply tap does nothing.
 */
package cn.com.elrotor.mobile.xhnnews.comment.adapter

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.xhnnews.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows of a comment list: who, when, what, the replies under it; 回复 and (for one's own comment) 删除 are child
 * clicks, a tap on a reply goes to the ReplyClickListener with the comment's id.
 */
class CommentRvAdapter(context: Context, layoutResId: Int, data: List<Comment>) :
    BaseQuickAdapter<Comment, BaseViewHolder>(layoutResId, data.toMutableList()) {

    interface ReplyClickListener {
        fun onReplyClick(comment: Comment?, pid: String?)
    }

    private var replyClickListener: ReplyClickListener? = null

    init {
        mContext = context
    }

    fun setReplyClickListener(listener: ReplyClickListener) {
        replyClickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: Comment) {
        helper.setText(R.id.comment_user, item.UserName)
        helper.setText(R.id.comment_content, item.Content)
        // AddTime counts seconds, so it is multiplied by 1000 for DateFormat; at 0 or below, the
        // row shows replyStr as its time instead.
        helper.setText(R.id.comment_time, if (item.AddTime > 0) DateFormat.format("yyyy-MM-dd HH:mm", item.AddTime * 1000) else item.replyStr)
        // Visibility of 删除 follows whether the comment has a UserID and that UserID equals the uid
        // saved in preferences; an empty UserID never matches.
        helper.setGone(R.id.comment_delete, item.UserID.isNotEmpty() && item.UserID == SharedPreferencesTools.getUserInfo("uid"))
        helper.addOnClickListener(R.id.comment_reply, R.id.comment_delete)
        val replies = helper.getView<LinearLayout>(R.id.comment_replies)
        // Rows are recycled, so the previous item's reply lines must be cleared first, or they
        // would pile up under the new comment.
        replies.removeAllViews()
        for (reply in item.reply) {
            val line = TextView(replies.context)
            line.text = "${reply.UserName}：${reply.Content}"
            // Hands over the tapped reply plus the parent comment's ID as pid.
            line.setOnClickListener { replyClickListener?.onReplyClick(reply, item.ID) }
            replies.addView(line)
        }
        replies.visibility = if (item.reply.isEmpty()) View.GONE else View.VISIBLE
    }
}
