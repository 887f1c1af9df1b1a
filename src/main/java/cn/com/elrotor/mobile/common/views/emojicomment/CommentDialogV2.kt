/*
 * Opens a comment-input popup by wrapping CommentDialogPopView in an XPopup and tracks in the
 * shared showing flag whether that popup is up. show does nothing when context is null. Otherwise
 * it wraps the caller's callback so that the flag is cleared before each event is forwarded, shows
 * the popup, and then sets the flag. draftContent is also held in the companion, but nothing in
 * this file reads or writes it.
 */
package cn.com.elrotor.mobile.common.views.emojicomment

import android.annotation.SuppressLint
import android.content.Context
import cn.com.elrotor.mobile.common.views.emojicomment.ui.CommentDialogPopView
import com.lxj.xpopup.XPopup

/**
 * 评论输入弹窗
 */
@SuppressLint("ValidFragment")
class CommentDialogV2 {
    companion object {

        /**
         * @param hintContent 空内容提示
         */
        fun show(
            context: Context?,
            hintContent: String = "",
            keepDraft: Boolean = false,
            pregnantMode: Boolean = true,
            listener: IEmojiCommentCallback
        ) {
            context?.let {
                XPopup.Builder(it).apply {
                    popupInfo.run {
                        isRequestFocus = false
                        hasShadowBg = true
                        // When keepDraft is true, the keyboard is not opened and the edit text is
                        // not focused automatically; when it is false, both happen.
                        autoOpenSoftInput = !keepDraft
                        autoFocusEditText = !keepDraft
                    }
                }.asCustom(
                    CommentDialogPopView(
                        context = context,
                        listener = object : IEmojiCommentCallback {
                            override fun onSubmit(
                                content: String,
                                gif: String
                            ) {
                                // A submit reaches the caller as onSubmit followed by dismiss,
                                // because the wrapper's own dismiss runs next and clears the flag
                                // again.
                                showing = false
                                listener.onSubmit(content, gif)
                                dismiss()
                            }

                            override fun dismiss() {
                                showing = false
                                listener.dismiss()
                            }
                        },
                        hintContent = hintContent,
                        emoji = pregnantMode,
                        emojiSwitch = true
                    )
                ).show()
                // The flag is set only after show() has been called.
                showing = true
            }

        }

        /**
         * 草稿内容
         */
        var draftContent: String = ""

        var showing: Boolean = false

    }
}
