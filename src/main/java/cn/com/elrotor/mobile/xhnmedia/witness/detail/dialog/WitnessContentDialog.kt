/*
 * Shows a bottom popup with the given title and text through XPopup. The popup is destroyed on
 * dismiss, and touching outside it does not close it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context

import com.lxj.xpopup.XPopup

@SuppressLint("ValidFragment")
class WitnessContentDialog{
    companion object {
        fun show(
                context: Context,title:String,content:String){
            XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)

                    .asCustom(WitnessContentPopupView(context,title,content))
                    .show()
        }

    }
}
