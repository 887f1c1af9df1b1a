/*
 * Bottom popup where the user types a comment and submits it to an ICommentCallback. onCreate
 * wires the close and submit buttons and sets the input hint. submitComment validates the text,
 * prepends any hint string, reports the result to the callback, logs an analytics event and
 * dismisses the popup.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.ICommentCallback
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xiangwen.R

import com.lxj.xpopup.core.BottomPopupView


/**
 * 提交评论的view
 */
@SuppressLint("ViewConstructor")
class CommentPopView : BottomPopupView {
    private var callback: ICommentCallback? = null

    //评论内容
    private var content: String = ""

    //提示文字
    private var hintText: String = ""

    constructor(context: Context, listener: ICommentCallback) : super(context) {
        callback = listener

    }


    constructor(context: Context, listener: ICommentCallback, hintContent: String) : super(context) {
        callback = listener
        hintText = hintContent
    }


    override fun getImplLayoutId(): Int {
        return R.layout.item_xiangwen_comment_dialog
    }


    /**
     * 提交评论
     */
    private fun submitComment() {
        // Empty input is rejected, and so is anything longer than 500 as counted by String.length,
        // so 500 characters pass and 501 are refused. The check runs before the hint is prepended,
        // so the submitted string can be longer than 500.
        content = findViewById<EditText>(R.id.edit_content).text.toString()
        if (TextUtils.isEmpty(content)) {
            MyToast.show(context, "评论内容不能为空")
            return
        } else if (content.length > 500) {
            MyToast.show(context, "请输入500字以内的评论")
            return
        }

        Logcat.I("评论内容：$content")
        // With a hint such as "Re: " and typed text "ok", addComment receives "Re: ok". The
        // analytics event and dismiss only run when a callback is set.
        callback?.let {
            it.addComment(content = if (hintText.isNotEmpty()) (hintText + content) else content)
            Monitor.instance().onEvent("comment_page_publish")
            dismiss()
        }
    }

    override fun onCreate() {
        //关闭
        findViewById<View>(R.id.iv_close).setOnClickListener {
            Monitor.instance().onEvent("comment_page_off")
            dismiss()
        }
        //提交评论
        findViewById<View>(R.id.btn_ok).setOnClickListener {
            submitComment()
        }

        // Without a hint string, the placeholder falls back to a fixed default text.
        if (!TextUtils.isEmpty(hintText)){
            findViewById<EditText>(R.id.edit_content).hint=hintText
        }else{
            findViewById<EditText>(R.id.edit_content).hint="留下你的评论..."
        }
    }
}
