/*
 * Builds XPopup dialogs with shared defaults: loading popups, bottom menus and confirm dialogs.
 * The shorter overloads of each kind delegate to a fuller one, filling in the default title,
 * button labels or loading text, so behaviour changes belong in the fullest overload. The loading
 * builders return the view without showing it, while the menu and confirm builders show their
 * popup at once.
 */
package cn.com.elrotor.mobile.base.widget

import android.content.Context
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupCallback

class CommonDialog {
    companion object {
        fun createLoading(
            context: Context,
            id: Int,
            cancelable: Boolean
        ): LoadingPopupView {
            // The string resource is resolved through the given context, not the application.
            return createLoadingView(context, context.getString(id), cancelable)
        }

        fun createLoadingView(context: Context): LoadingPopupView {
            // The default text comes from the application instance, and this popup is always
            // cancelable.
            return createLoadingView(
                context,
                ComposeBaseApplication.instance!!.getString(R.string.loading),
                true
            )
        }

        fun createLoadingView(
            context: Context,
            content: String,
            cancelable: Boolean
        ): LoadingPopupView {
            // asLoading only builds the view; the caller shows and dismisses it.
            return XPopup.Builder(context).apply {
                // These XPopup builder fields are set directly through the builder's own options;
                // one cancelable flag drives both the back-key and the outside-tap dismissal.
                dismissOnTouchOutside(cancelable)
                dismissOnBackPressed(cancelable)
                // No dimmed background is drawn behind the loading popup.
                hasShadowBg(false)
            }.asLoading(content)
        }

        fun showBottomMenuDialog(
            context: Context,
            list: Array<String>,
            onSelectListener: OnSelectListener
        ) {
            // Same menu without a popup callback.
            showBottomMenuDialog(context, list, onSelectListener, null)
        }

        fun showBottomMenuDialog(
            context: Context,
            list: Array<String>,
            onSelectListener: OnSelectListener,
            xPopupCallback: XPopupCallback?
        ) {
            // The menu has an empty title, no icons and a checked position of -1.
            XPopup.Builder(context)
                .setPopupCallback(xPopupCallback)
                .asBottomList("", list, null, -1, onSelectListener)
                .show()
        }

        /**
         * 二次确认弹窗
         *
         * @param context         上下文
         * @param content         对用户的提示消息
         * @param confirmCallBack 用户点击“确认”按钮后的回调
         */
        fun showConfirmDialog(
            context: Context,
            content: String,
            confirmCallBack: OnConfirmListener
        ) {
            // Fills in the default title and the cancel and confirm labels.
            showConfirmDialog(
                context,
                "提示",
                content,
                "取消",
                "确认",
                confirmCallBack)
        }

        fun showConfirmDialog(
            context: Context,
            content: String, textCancel: String,
            textConfirm: String,
            confirmCallBack: OnConfirmListener
        ) {
            // Keeps the default title but takes both button labels from the caller.
            showConfirmDialog(
                context,
                "提示",
                content,
                textCancel,
                textConfirm,
                confirmCallBack)
        }

        fun showConfirmDialog(
            context: Context,
            title: String,
            content: String,
            textCancel: String,
            textConfirm: String,
            confirmCallBack: OnConfirmListener) {
            // No cancel listener is passed, and the trailing false keeps the cancel button
            // visible.
            XPopup.Builder(context)
                .apply {
                    // The confirm dialog is built with both dismissals off, the opposite of the
                    // loading popup whenever that one is cancelable.
                    isViewMode(true)
                    dismissOnTouchOutside(false)
                    dismissOnBackPressed(false)
                }
                .asConfirm(
                    title, content,
                    textCancel, textConfirm,
                    confirmCallBack, null, false
                )
                .show()
        }

        /**
         * Same dialog as the overload above, except that cancelCallBack is also notified when the
         * cancel button is tapped.
         */
        fun showConfirmDialog(
            context: Context,
            title: String,
            content: String,
            textCancel: String,
            textConfirm: String,
            confirmCallBack: OnConfirmListener,
            cancelCallBack: OnCancelListener) {
            XPopup.Builder(context)
                .apply {
                    isViewMode(true)
                    dismissOnTouchOutside(false)
                    dismissOnBackPressed(false)
                }
                .asConfirm(
                    title, content,
                    textCancel, textConfirm,
                    confirmCallBack, cancelCallBack, false
                )
                .show()
        }
    }
}
