/*
 * Shows a fixed-size, cancelable dialog with a name, a code, a close button and a confirm button.
 * The confirm button's state depends on whether the bound data is already promoted. The
 * one-argument constructor builds the layout and window size, and bind then fills the views;
 * TuiGuangManager keeps one instance and binds it before each show.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.common.R

class TuiGuangDialog : Dialog {
    /**
     * Only this constructor inflates the content view and sizes the window, so bind relies on an
     * instance created here.
     */
    constructor(context: Context) : this(context, R.style.base_dialog){
        setContentView(View.inflate(context, R.layout.item_tuiguang_dialog, null))
        window?.setLayout(
            context.resources
                .getDimensionPixelOffset(R.dimen.dialog_tuiguang_width),
            context.resources
                .getDimensionPixelOffset(R.dimen.dialog_tuiguang_height)
        )
        setCancelable(true)
    }

    constructor(context: Context, @StyleRes theme: Int) : super(context, theme)

    fun bind(code: String,data: TuiGuangBean, listener: View.OnClickListener?){
        findViewById<TextView>(R.id.tv_name).text = "${data.data.userName}"
        findViewById<TextView>(R.id.tv_yaoqing).text = "邀请您使用"
        findViewById<TextView>(R.id.tv_code).text = code
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(View.OnClickListener {
            dismiss()
            CommonTools.setEnableDelay(it)
        })
        // When isHasPromoted is false, the confirm button is enabled, given the normal image and
        // wired to the caller's listener. Otherwise it is disabled, shown with the gray image and
        // gets no new listener.
        if (!data.data.isHasPromoted){
            findViewById<ImageView>(R.id.btn_confirm).isEnabled = true
            findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg)
            findViewById<ImageView>(R.id.btn_confirm).setOnClickListener(listener)
        }else{
            findViewById<ImageView>(R.id.btn_confirm).isEnabled = false
            findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg_gray)
        }
    }
}
