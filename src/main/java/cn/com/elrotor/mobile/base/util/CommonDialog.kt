/*
 * Static helpers for a screen's popups. The loading popup is held in the companion, so at most one
 * is open in the whole app. The other methods forward unchanged to
 * widget.commondialog.CommonDialog.
 */
package cn.com.elrotor.mobile.base.util

import android.content.Context
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog as Dialogs

/**
 * 页面用的弹窗：同一时间只有一个 loading 弹窗（showLoading / dismissLoading），其余交给 widget.commondialog.CommonDialog。
 */
class CommonDialog {
    companion object {
        /**
         * Shared across all screens: a second screen's showLoading dismisses the first screen's
         * popup.
         */
        private var loadingView: LoadingPopupView? = null

        @JvmStatic
        fun showLoading(context: Context, msg: String?, cancelable: Boolean) {
            // Closes any popup already showing before a new one opens.
            dismissLoading()
            // A null message becomes an empty string.
            loadingView = Dialogs.createLoadingView(context, msg ?: "", cancelable).also { it.show() }
        }

        @JvmStatic
        fun showLoading(context: Context, resId: Int, cancelable: Boolean) {
            showLoading(context, context.getString(resId), cancelable)
        }

        @JvmStatic
        fun dismissLoading() {
            // Does nothing when no popup is showing.
            loadingView?.dismiss()
            loadingView = null
        }

        @JvmStatic
        fun showNotWifiToast(context: Context) = Dialogs.showNotWifiToast(context)

        @JvmStatic
        fun showBottomMenuDialog(context: Context, list: Array<String>, onSelectListener: OnSelectListener) =
            Dialogs.showBottomMenuDialog(context, list, onSelectListener)

        @JvmStatic
        fun showConfirmDialog(context: Context, content: String, confirmCallBack: OnConfirmListener) =
            Dialogs.showConfirmDialog(context, content, confirmCallBack)

        @JvmStatic
        fun showConfirmDialog(
            context: Context, content: String, textCancel: String, textConfirm: String,
            confirmCallBack: OnConfirmListener
        ) = Dialogs.showConfirmDialog(context, content, textCancel, textConfirm, confirmCallBack)
    }
}
