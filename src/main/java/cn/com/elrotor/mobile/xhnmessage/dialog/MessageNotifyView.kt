/*
 * Fills a bottom popup card with the sender's avatar, name and one of two label texts, and handles
 * taps. The close icon dismisses the popup. A tap on the card opens the jump url through the web
 * route, passing the tag id, and then dismisses. XPopup inflates the layout from getImplLayoutId
 * before onCreate runs, so every findViewById here relies on ids in item_popup_msg.
 */
package cn.com.elrotor.mobile.xhnmessage.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.CircleTransform
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.xhnmessage.R

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BottomPopupView

/**
 * The lint check for XML-style constructors is suppressed because this view is only built in code
 * with its data.
 */
@SuppressLint("ViewConstructor")
class MessageNotifyView(context: Context, private var head: String, private var name: String, private var url: String, messageTagId: String?, private var isGovComment: Boolean) : BottomPopupView(context) {
    /**
     * A null tag id becomes an empty string, so the router always receives a non-null extra.
     */
    private var messageTagId: String = messageTagId ?: ""
    override fun getImplLayoutId(): Int {
        return R.layout.item_popup_msg
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tvName).setText(name)
        CommonTools.loadImage(context, head, findViewById<ImageView>(R.id.ivHead),
                R.drawable.icon_witness_head, R.drawable.icon_witness_head, CircleTransform(context))
        // A complaint-reply label is shown when isGovComment is true. Otherwise the label says the
        // user was commented on.
        if (isGovComment) {
            findViewById<TextView>(R.id.tvTag).setText("回复了你的投诉")
        } else {
            findViewById<TextView>(R.id.tvTag).setText("评论了你")
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<CardView>(R.id.contentView).setOnClickListener {
            // Sends url and messageTagId as string extras to /social_sdk_library/web, then closes
            // the popup.
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).withString("messageTagId", messageTagId).navigation()
            dismiss()
        }
    }
}
