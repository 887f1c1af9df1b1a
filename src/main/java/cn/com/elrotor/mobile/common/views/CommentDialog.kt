package cn.com.elrotor.mobile.common.views

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.utils.ICommentCallback

/**
 * 文字评论输入框（底部对话框）：发送时交给 [ICommentCallback.onCommentSubmit]。
 */
@Suppress("DEPRECATION")
class CommentDialog : DialogFragment() {
    private var callback: ICommentCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Brought back by the system (the device turned) through the default constructor: the callback is not kept,
        // and its opener can't give it again, so the box is closed rather than left to drop what is sent.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity
        val input = EditText(context).apply {
            hint = context.getString(R.string.comment_sub_hint)
            minLines = 3
            gravity = Gravity.TOP
        }
        val send = Button(context).apply { setText(R.string.submit) }
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
            addView(input)
            addView(send)
        }
        send.setOnClickListener {
            callback?.onCommentSubmit(input.text.toString())
        }
        return Dialog(context).apply {
            setContentView(box)
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: ICommentCallback): CommentDialog = CommentDialog().also { it.callback = callback }

        /**
         * 输入是否可以发送：系统表情等 4 字节字符（代理对）评论接口不收，返回 false。
         */
        @JvmStatic
        fun isSupportedInput(text: String): Boolean = text.none { Character.isSurrogate(it) }
    }
}
