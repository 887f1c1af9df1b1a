/*
 * Supplies the popup content for ComplaintMenuView: one share button and one collect button, both
 * wired in onCreate.
 */
package cn.com.elrotor.mobile.xiangwen.common.menuview

import android.content.Context
import android.view.View
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.menuview.ComplaintMenuView.MenuCallBack
import com.lxj.xpopup.core.AttachPopupView

class MenuPopupView constructor(context: Context) : AttachPopupView(context) {
    /**
     * Null until setComplaintMenuCallBack runs, and until then a click only dismisses the popup.
     * The field is read when a button is clicked, so it can be set before or after the popup is
     * created.
     */
    private var callBack: MenuCallBack? = null

    override fun getImplLayoutId(): Int {
        return R.layout.complaint_menu_pop_layout
    }

    // each menu button notifies the callback and then closes the popup
    override fun onCreate() {
        (findViewById<View>(R.id.btnShare) as View).setOnClickListener {
            callBack?.onShare()
            dismiss()
        }
        (findViewById<View>(R.id.btnCollect) as View).setOnClickListener {
            callBack?.onCollect()
            dismiss()
        }
    }

    fun setComplaintMenuCallBack(callBack: MenuCallBack) {
        this.callBack = callBack
    }
}
