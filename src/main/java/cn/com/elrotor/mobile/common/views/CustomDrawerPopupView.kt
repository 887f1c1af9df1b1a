/*
 * Bottom popup whose layout supplies two buttons. Both close it, and only the open button also
 * forwards the click to the listener.
 */
package cn.com.elrotor.mobile.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.common.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * 定位权限说明弹窗：说明定位的用途，点“开启定位”后关闭弹窗并交给 [listener] 申请权限
 */
@SuppressLint("ViewConstructor")
class CustomDrawerPopupView(context: Context, private val listener: View.OnClickListener) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.custom_drawer_popup_view

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btn_open_location).setOnClickListener {
            // dismiss comes first, so the listener runs with the popup already closing.
            dismiss()
            listener.onClick(it)
        }
        findViewById<View>(R.id.btn_close_location).setOnClickListener { dismiss() }
    }
}
