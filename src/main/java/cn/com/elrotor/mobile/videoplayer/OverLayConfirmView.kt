/*
 * A centered popup that inflates the confirm layout and routes its two buttons to the
 * OverLayPermissionCallback passed in, closing itself after each. OverLayPermissionDialog is what
 * builds and shows it.
 */
package cn.com.elrotor.mobile.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.mobile.video.R

import com.lxj.xpopup.core.CenterPopupView

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
class OverLayConfirmView(
    context: Context,
    var callBack: OverLayPermissionDialog.OverLayPermissionCallback
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.overlay_confirm_view_layout
    }

    /**
     * Each button fires the callback first and then calls dismiss(). The popup is shown with
     * auto-dismiss off, so these two clicks and the back key are what close it.
     */
    override fun onCreate() {
        popupContentView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            callBack.onConfirm()
            dismiss()
        }
        popupContentView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            callBack.cancel()
            dismiss()
        }
    }
}
