/*
 * Shows a BenVideoContentPopupView with the given title and content, using a PopupInfo taken from
 * an XPopup builder and adjusted before the popup is shown.
 */
package com.evnedor.wxhn.newslist.home.views.video

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

/**
 * 展示标题和内容的弹窗
 */
@SuppressLint("ValidFragment")
class BenVideoContentDialog {
    companion object {
        fun showDialog(context: Context, title: String, content: String) {
            val builder: XPopup.Builder = XPopup.Builder(context)
            val popupInfo: PopupInfo = builder.popupInfo
            popupInfo.J = true
            popupInfo.d = false
            val videoProgramListPopupView: BasePopupView = BenVideoContentPopupView(context, title, content)
            // The builder's PopupInfo is assigned before show(), so the popup is shown with the
            // two flags set above.
            videoProgramListPopupView.popupInfo = builder.popupInfo
            videoProgramListPopupView.show()
        }
    }
}
