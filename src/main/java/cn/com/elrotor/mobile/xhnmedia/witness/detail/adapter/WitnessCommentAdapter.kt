/*
 * Binds the comments of a witness item into rows showing avatar, name, text, relative time and a
 * like count adjusted by a like flag stored on the device. When a comment carries replies, each
 * bind builds a fresh nested WitnessReplyAdapter for its inline list. A tap on a reply passes the
 * parent comment id and that reply's user name to ChildReplyListener. A reply_num above two also
 * reveals a row that opens WitnessCommentListDialog for that comment. Taps on btn_comment and
 * btn_zan are only registered here and are handled by the adapter's child-click listener.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.CircleTransform
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 评论列表适配器，回复超过两条时显示查看更多，点击打开评论列表
 */
class WitnessCommentAdapter
    (layoutResId: Int, data: MutableList<WitnessCommentPackage.CommentDataBean>, private val witnessId: String, private val childReplyListener: ChildReplyListener) :
    BaseQuickAdapter<WitnessCommentPackage.CommentDataBean, BaseViewHolder>(layoutResId, data) {
    // Runs on every bind of a reused holder, so the like flipper, reply block and more row are set
    // explicitly on both branches.
    override fun convert(helper: BaseViewHolder, map: WitnessCommentPackage.CommentDataBean) {
        // 头像
        val headUrl = map.avatar
        CommonTools.loadUserHeadHasBorder(
            mContext,
            headUrl,
            helper.getView<ImageView>(R.id.iv_head),
            R.mipmap.icon_user_head,
            R.mipmap.icon_user_head,
            Color.parseColor("#FF867D")
        )

        helper.setText(R.id.tv_username, map.userName)
        helper.setText(R.id.tv_comment_content, map.content)
        // addTime must hold digits, since toLong throws NumberFormatException otherwise;
        // getTimeAgo turns the value into relative text.
        helper.setText(R.id.tv_time, DateUtil.getTimeAgo(map.addTime.toLong()))

        //点赞
        helper.setText(R.id.lv_Item_likes_count, map.upvote)
        // These ids are only registered here; taps on them reach the OnItemChildClickListener that
        // the owner sets on this adapter.
        helper.addOnClickListener(R.id.btn_comment)
        helper.addOnClickListener(R.id.btn_zan)

        // upvote must parse as an integer, since parseInt throws on empty or non-numeric text.
        val upvote = Integer.parseInt(map.upvote)
        // A stored flag means this comment was liked on this device: the flipper shows child 1 and
        // the count is raised by one, so upvote "12" is shown as getCommentZanString(13), while an
        // unliked row shows child 0 and 12.
        if (SharedPreferencesTools.isCommentZan(mContext, map.id)) {
            helper.getView<ViewFlipper>(R.id.comment_like_vf).displayedChild = 1
            helper.setText(R.id.lv_Item_likes_count, CommonTools.getCommentZanString(upvote + 1))
        } else {
            helper.getView<ViewFlipper>(R.id.comment_like_vf).displayedChild = 0
            helper.setText(R.id.lv_Item_likes_count, CommonTools.getCommentZanString(upvote))
        }

        // 回复内容
        if (map.reply.isNotEmpty()) {
            helper.getView<View>(R.id.reply_content_ll).visibility = View.VISIBLE

            // A new nested adapter and layout manager replace whatever the reused holder held;
            // nested scrolling is off so the inner list moves with the outer one.
            val mReplyRecyclerView = helper.getView<RecyclerView>(R.id.mReplyRecyclerView)
            val mWitnessReplyAdapter = WitnessReplyAdapter(R.layout.item_witness_reply, mutableListOf())
            mReplyRecyclerView.isNestedScrollingEnabled = false
            mReplyRecyclerView.layoutManager = LinearLayoutManager(mContext)
            mReplyRecyclerView.adapter = mWitnessReplyAdapter
            //Rv 子项目点击事件
            mWitnessReplyAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // position indexes map.reply, the same list handed to setNewData, so it picks
                    // the tapped reply; the callback carries the parent comment id, not the
                    // reply's own id.
                    childReplyListener.onChildReply(map.id, map.reply[position].userName)
                }
            })
            mWitnessReplyAdapter.setNewData(map.reply)

            // reply_num must be numeric for toInt. A value above two, such as 3, shows the more
            // row, which opens the full dialog for this comment; a value of 2 or less hides it.
            if (map.reply_num.toInt() > 2) {
                helper.getView<View>(R.id.reply_more_ll).visibility = View.VISIBLE
                (helper.getView<View>(R.id.reply_more_tv) as TextView).text = "查看更多回复"
                helper.getView<View>(R.id.reply_more_ll).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        WitnessCommentListDialog.showWithComment(mContext, witnessId, map.id, true)
                    }
                })
            } else {
                helper.getView<View>(R.id.reply_more_ll).visibility = View.GONE
            }
        } else {
            helper.getView<View>(R.id.reply_content_ll).visibility = View.GONE
        }
    }

    // Walks ContextWrapper base contexts until it finds an Activity, returning null when the
    // context is null or the chain ends without one.
    private fun findActivity(context: Context?): Activity? {
        var activity: Activity? = null
        if (context != null) {
            if (context is Activity) {
                activity = context
            } else if (context is ContextWrapper) {
                activity = findActivity(context.baseContext)
            }
        }

        return activity
    }

    // Binds one inline reply: name, text and an avatar loaded through CircleTransform.
    class WitnessReplyAdapter(layoutResId: Int, data: MutableList<WitnessCommentPackage.CommentDataBean>) :
        BaseQuickAdapter<WitnessCommentPackage.CommentDataBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, map: WitnessCommentPackage.CommentDataBean) {
            helper.setText(R.id.tv_username, map.userName)
            helper.setText(R.id.tv_content, map.content)

            // line_view is hidden under the final reply, found by comparing layoutPosition with
            // mData.size - 1.
            if (helper.layoutPosition == mData.size - 1) {
                helper.getView<View>(R.id.line_view).visibility = View.GONE
            }
            val avatar = map.avatar
            CommonTools.loadImage(
                mContext,
                avatar,
                helper.getView<ImageView>(R.id.iv_head),
                R.mipmap.icon_user_head,
                R.mipmap.icon_user_head,
                CircleTransform(mContext)
            )
        }
    }

    // Receives the parent comment id and the tapped reply's user name from the inline reply list.
    interface ChildReplyListener {
        fun onChildReply(commentId: String, userName: String)
    }
}
