/*
 * Builds a confirm popup with XPopup that offers to switch to, or subscribe to, a city channel,
 * and applies the user's choice. show() stores the arguments and builds the popup but does not
 * display it, so showDialog() must be called afterwards; isShowing() and dismiss() act on that
 * same popup. Confirming may notify the owning fragment and post a DingyueChangeEvent, then may
 * record the city as the local selection, update ChangeCityColumnLiveData and post a
 * JumpToLocalEvent. Ignoring records the city in preferences, so the local switch is skipped for
 * that city later.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.content.Context
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpToLocalEvent
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

class CityDingyueDialog {
    private var dingyueCity: String = ""
    private var dingyue: Dingyue_list? = null
    private var listener: CityDingyueInterface
    private var isSubscribe:Boolean = false
    private var fromLocation:Boolean = false
    var popupView:ConfirmPopupView? = null
    var context:Context? = null
    /**
     * The fragment is stored as the callback, so NewsIndicatorFragment must implement
     * CityDingyueInterface.
     */
    constructor(context:Context?, fragment: NewsIndicatorFragment){
        this.context = context
        this.listener = fragment
    }

    fun isShowing(): Boolean {
        return popupView?.isShow() ?: false
    }
   fun dismiss() :Unit {
       popupView?.dismiss()
   }
    fun showDialog() {
        popupView?.show()
    }

    interface CityDingyueInterface {
        fun onDingyueChanged(dingyue: Dingyue_list, fromLocation: Boolean)
    }

    /**
     * Each call replaces the stored popup, and isDestroyOnDismiss(true) means a dismissed popup
     * needs a fresh call here before showDialog() works again. fromLocation picks the subscribe
     * wording; otherwise the switch wording is used.
     */
    fun show(
        dingyueCity: String,
        dingyue: Dingyue_list?,
        isSubscribe:Boolean,
        fromLocation:Boolean) {
        this.dingyueCity = dingyueCity
        this.dingyue = dingyue
        this.isSubscribe = isSubscribe
        this.fromLocation = fromLocation
        val msg:String
        val title:String
        val confirmButtonText:String
        if(fromLocation) {
            title = "订阅频道"
            msg = "系统检测到您的位置在${dingyueCity}\n是否订阅${dingyueCity}频道？"
            confirmButtonText = "订阅"
        }else{
            title = "是否切换到${dingyueCity}频道"
            msg = "${dingyueCity}各大县市区资讯动态\n一键切换全掌握"
            confirmButtonText = "立即切换"
        }
        popupView = XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .asConfirm(title, msg,"忽略", confirmButtonText,
                object : OnConfirmListener {
                    override fun onConfirm() {
                        // The channel step runs only when isSubscribe is set and dingyue is
                        // non-null. The event carries dingyue.classid, so listeners know which
                        // channel changed.
                        if (isSubscribe && dingyue != null) {
                            // 单独订阅频道，直接跳转
                            SharedPreferencesTools.setCurSelectCity(context, dingyueCity)
                            listener.onDingyueChanged(
                                dingyue,
                                fromLocation
                            )
                            val event = DingyueChangeEvent()
                            event.id = dingyue.classid
                            RxBus.getDefault().post(event)
                        }
                        // Runs independently of the block above. It is skipped when the city is
                        // already the local selection, or when it was earlier dismissed through
                        // the cancel button, which keeps a repeat confirm from posting the jump
                        // again.
                        if(SharedPreferencesTools.getLocalCurSelectCity(context) != dingyueCity && SharedPreferencesTools.getIgnoreCity(context)!=dingyueCity) {
                            // 本地频道，直接跳转
                            SharedPreferencesTools.setLocalCurSelectCity(context, dingyueCity)
                            // 通知
                            ChangeCityColumnLiveData.getInstance().setCityAndDistrict(dingyueCity,SharedPreferencesTools.getLocationAddress(context)[4])
                            val rxMyFocusGotoEvent = JumpToLocalEvent()

                            RxBus.getDefault().post(rxMyFocusGotoEvent)
                        }

                    }
                },
                object :OnCancelListener{
                    override fun onCancel() {
                        SharedPreferencesTools.setIgnoreCity(context, dingyueCity)
                    }
                },
                false,
                R.layout.custom_common_warning_dialog);
    }
}
