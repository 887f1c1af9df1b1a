/*
 * Inflates a layout that holds a menu button and builds, once, an XPopup attached to that button
 * with a MenuPopupView as its content. Callers pass a MenuCallBack through to the popup view and
 * call showPopup to open it. The popup's buttons then report share or collect through that
 * callback.
 */
package cn.com.elrotor.mobile.xiangwen.common.menuview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.com.elrotor.mobile.xiangwen.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class ComplaintMenuView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val menuButton: View
    private lateinit var menuPopupView: MenuPopupView
    private lateinit var publishPopupWindow: BasePopupView

    /**
     * btnMenu must be found before initPopup runs, because the builder anchors the popup to it.
     * Both lateinit fields are set here, so showPopup and setComplaintMenuCallBack work right
     * after construction.
     */
    init {
        val inflate = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_complaint_menu_layout, this, false)
        menuButton = inflate.findViewById<View>(R.id.btnMenu) as View
        initPopup()
        addView(inflate)
    }

    private fun initPopup() {
        menuPopupView =
            MenuPopupView(
                context
            )
        val builder = XPopup.Builder(context)
            .atView(menuButton)
            .hasShadowBg(false)
        publishPopupWindow = builder
            .asCustom(menuPopupView)
    }

    fun showPopup() {
        publishPopupWindow.show()
    }

    fun setComplaintMenuCallBack(callBack: MenuCallBack) {
        menuPopupView.setComplaintMenuCallBack(callBack)
    }

    interface MenuCallBack {
        fun onShare()
        fun onCollect()
    }
}
