/*
 * Shows OverLayConfirmView through XPopup with back-press dismissal on and auto-dismiss off,
 * passing the caller's callback straight to the popup.
 */
package cn.com.elrotor.mobile.videoplayer

import android.content.Context

import com.lxj.xpopup.XPopup

object OverLayPermissionDialog {
    fun show(context: Context, callback:OverLayPermissionCallback) {
        XPopup.Builder(context)
            .isViewMode(true)
            .dismissOnBackPressed(true)
            .autoDismiss(false)
            .asCustom(OverLayConfirmView(context, callback)).show()
    }

    interface OverLayPermissionCallback {
        fun onConfirm()
        fun cancel()
    }
}
