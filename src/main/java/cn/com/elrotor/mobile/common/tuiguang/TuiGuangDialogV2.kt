/*
 * Builds and shows a promotion dialog from a TuiGuangBean and an invitation code. The layout is
 * inflated with the application context and attached to an AlertDialog built from the caller's
 * context. The confirm button works only when the data says no promotion has happened yet. Tapping
 * it dismisses the dialog and then calls the caller's TuiGuangConfirm. Close dismisses the dialog
 * and passes the tapped view to CommonTools.onDialogClose.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.utils.CommonTools

class TuiGuangDialogV2 {
    companion object{
        /**
         * Holds only the most recent dialog. Calling show again overwrites it, so the close and
         * confirm handlers dismiss whichever dialog was shown last.
         */
        private var dialog:AlertDialog? = null
        fun show(context: Context, code: String,data: TuiGuangBean, confirmCallback: TuiGuangConfirm) {
            val inflater = BaseApplication.INSTANCE.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.item_tuiguang_dialog, null, false)
            val builder = AlertDialog.Builder(context)
            // The first character goes to the avatar text and the full name goes beside it, e.g.
            // "张三" gives "张". An empty name leaves both views as inflated.
            if (!TextUtils.isEmpty(data.data.userName)) {
                // 昵称截取
                view.findViewById<TextView>(R.id.tv_head_name).text = data.data.userName.substring(0, 1)
                view.findViewById<TextView>(R.id.tv_name).text = data.data.userName
            }
            // 邀请码
            view.findViewById<TextView>(R.id.tv_code).text = code

            // 关闭
            view.findViewById<View>(R.id.btn_close).setOnClickListener { onCloseClick(it) }
            // 确认按钮
            if (!data.data.isHasPromoted) {
                view.findViewById<ImageView>(R.id.btn_confirm).isEnabled = true
                view.findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg)
                view.findViewById<ImageView>(R.id.btn_confirm).setOnClickListener { onConfirmClick(confirmCallback, it) }
            } else {
                // Already promoted: the button is greyed out and disabled, and it gets no click
                // listener, so the callback cannot fire.
                view.findViewById<ImageView>(R.id.btn_confirm).isEnabled = false
                view.findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg_gray)
            }
            builder.setView(view)
            dialog = builder.create()
            // Clears the dialog window's default background so only the inflated layout is drawn.
            dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.show()
        }
        private fun onCloseClick(view: View) {
            dialog?.dismiss()
            CommonTools.onDialogClose(view)
        }
        /**
         * Dismisses first, so confirm() runs with the dialog already closed.
         */
        private fun onConfirmClick(confirmCallback: TuiGuangConfirm,view:View?) {
            dialog?.dismiss()
            confirmCallback.confirm()
        }
    }

    interface TuiGuangConfirm {
        fun confirm()
    }
}
