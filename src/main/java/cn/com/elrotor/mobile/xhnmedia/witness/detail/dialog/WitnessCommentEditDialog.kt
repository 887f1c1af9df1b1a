/*
 * Wraps WitnessCommentEditView in an XPopup popup. Each constructor builds the popup and shows it
 * straight away. The companion functions are the entry points: each creates a dialog and calls
 * show on it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import cn.com.elrotor.mobile.base.util.ICommentCallback
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

@SuppressLint("ValidFragment")
class WitnessCommentEditDialog {

    private val popupView: BasePopupView
    private val editView: WitnessCommentEditView

    constructor(context: Context, listener: ICommentCallback) {

        editView = WitnessCommentEditView(context, listener)

        // The keyboard opens with the popup. The view is destroyed on dismiss, so every call needs
        // a fresh instance. Touches outside do not close it, which leaves only the view's close
        // and submit buttons.
        popupView = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(editView)
                .show()
    }

    /**
     * hintContent is passed to the edit view, where it becomes both the input hint and the prefix
     * of the text that is sent.
     */
    constructor(context: Context, listener: ICommentCallback, hintContent: String) {

        editView = WitnessCommentEditView(context, listener, hintContent)

        popupView = XPopup.Builder(context)
                .autoOpenSoftInput(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(editView)
                .show()
    }

    private fun show() {
        popupView.show()
    }

    companion object {
        fun show(context: Context, listener: ICommentCallback) {
            val dialog = WitnessCommentEditDialog(context, listener)
            dialog.show()
        }

        fun showWithHint(context: Context, listener: ICommentCallback, hintContent: String) {
            val dialog = WitnessCommentEditDialog(context, listener, hintContent)
            dialog.show()
        }
    }

}
