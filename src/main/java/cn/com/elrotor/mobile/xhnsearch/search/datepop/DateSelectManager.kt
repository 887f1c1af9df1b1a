/*
 * Builds one DatePopupView anchored at dateView once, in init, and keeps it for every later show.
 * The popup callback switches the arrow icon inside dateView to up on show and back to down on
 * dismiss. The chosen date range goes from the popup straight to callBack without passing through
 * this class.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.com.elrotor.mobile.xhnsearch.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

class DateSelectManager(
    private val mContext: Context,
    private val dateView: View,
    private val callBack: DatePopupView.ChangeDateType
) {
    private lateinit var popupWindow: BasePopupView
    private lateinit var popupView: DatePopupView
    private lateinit var ivArrow: ImageView

    init {
        initPopup()
    }

    private fun initPopup() {
        // dateView must contain the dateArrow image, since the show and dismiss callbacks below
        // change its icon.
        ivArrow = dateView.findViewById(R.id.dateArrow)
        popupView = DatePopupView(mContext, callBack)
        val builder = XPopup.Builder(mContext)
                .atView(dateView)
                .dismissOnTouchOutside(true)
                .setPopupCallback(object : XPopupCallback {
                    override fun onKeyBoardStateChanged(view: BasePopupView?, i: Int) {}
                    override fun onBackPressed(view: BasePopupView?): Boolean { return false }
                    override fun onShow(view: BasePopupView?) {
                        ivArrow.setImageResource(R.mipmap.icon_search_date_up)
                    }

                    override fun onDismiss(view: BasePopupView?) {
                        ivArrow.setImageResource(R.mipmap.icon_search_date_down)
                    }

                    override fun onCreated(view: BasePopupView?) {}
                    override fun beforeShow(view: BasePopupView?) {}
                    override fun beforeDismiss(view: BasePopupView?) {}
                    override fun onDrag(view: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {}
                    override fun onClickOutside(view: BasePopupView?) {}
                })
        // asCustom wraps popupView into the popup that show() displays; init has already run this,
        // so show() can be called at any time after construction.
        popupWindow = builder.asCustom(popupView)
    }

    fun show() {
        popupWindow.show()
    }

    fun getContext() = mContext
}
