/*
 * Wraps a CommentPopView in an XPopup popup and shows it, opening the soft keyboard automatically
 * and closing on an outside tap. The two constructors differ only in whether a hint string is
 * passed on to the view. The companion functions are the entry points callers use.
 */
package cn.com.elrotor.mobile.xiangwen.comment.dialog

import android.content.Context

import cn.com.elrotor.mobile.base.util.ICommentCallback

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class CommentDialog {

    private var popView: CommentPopView
    private var popupView: BasePopupView

    constructor(
        context: Context,
        listener: ICommentCallback
    ) {
        popView = CommentPopView(context, listener)
        // isDestroyOnDismiss(true) tears the view down when it closes, so each CommentDialog is
        // single-use and the companion functions build a new one per call.
        popupView =
            XPopup.Builder(context).autoOpenSoftInput(true).dismissOnTouchOutside(true).isDestroyOnDismiss(true)
                .asCustom(popView).show()
    }


    constructor(
        context: Context,
        listener: ICommentCallback,
        hintContent: String
    ) {
        popView = CommentPopView(context, listener, hintContent)
        popupView =
            XPopup.Builder(context).autoOpenSoftInput(true).dismissOnTouchOutside(true).isDestroyOnDismiss(true)
                .asCustom(popView).show()
    }


    private fun show() {
        popupView.show()
    }

    companion object {

        fun showWithHint(
            context: Context,
            listener: ICommentCallback,
            hintContent: String
        ) {
            CommentDialog(context, listener, hintContent).show()
        }


        fun show6(
            context: Context,
            listener: ICommentCallback
        ) {
            CommentDialog(context, listener).show()
        }
    }
}
