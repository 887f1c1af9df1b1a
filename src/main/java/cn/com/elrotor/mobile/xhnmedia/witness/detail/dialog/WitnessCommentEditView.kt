/*
 * Bottom popup for writing one comment. onCreate wires the close and submit buttons and sets the
 * input hint. submitComment checks the text before handing it to the ICommentCallback. A comment
 * is sent only when the text is not empty and is at most 500 characters long. Otherwise a toast
 * gives the reason and the popup stays open.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.ICommentCallback
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnmedia.R
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class WitnessCommentEditView : BottomPopupView {

    private var listener: ICommentCallback? = null
    private var content: String = ""
    /**
     * An empty value means the default hint "Leave your comment..." is shown and nothing is
     * prefixed to the sent text.
     */
    private var hintText: String = ""

    constructor(context: Context, listener: ICommentCallback) : super(context) {
        this.listener = listener
    }

    constructor(context: Context, listener: ICommentCallback, hintContent: String) : super(context) {
        this.listener = listener
        this.hintText = hintContent
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_comment
    }

    override fun onCreate() {
        val close = findViewById<ImageView>(R.id.iv_close)
        close.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                Monitor.instance().onEvent("comment_page_off")
                dismiss()
            }
        })

        val submit = findViewById<Button>(R.id.btn_ok)
        submit.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                submitComment()
            }

        })
        if (!TextUtils.isEmpty(hintText)) {
            val editText = findViewById<EditText>(R.id.edit_content)
            editText.hint = hintText
        } else {
            val editText = findViewById<EditText>(R.id.edit_content)
            editText.hint = "留下你的评论..."
        }
    }

    private fun submitComment() {
        val editText = findViewById<EditText>(R.id.edit_content)
        content = editText.text.toString()
        if (TextUtils.isEmpty(content)) {
            MyToast.show(context, "评论内容不能为空")
            return
        }
        // count() counts characters, so 500 characters pass and 501 are rejected with a toast
        // asking for at most 500.
        if (content.count() > 500) {
            MyToast.show(context, "请输入500字以内的评论")
            return
        }

        Logcat.I("评论内容：$content")
        // With no listener, nothing is sent, no event is logged and the popup stays open.
        listener?.let {
            val sendContent = when {
                // A hint "A: " with the input "hi" is sent as "A: hi".
                hintText.isNotEmpty() -> "${hintText}${content}"
                else -> content
            }
            it.addComment(sendContent)
            Monitor.instance().onEvent("comment_page_publish")
            dismiss()
        }
    }

}
