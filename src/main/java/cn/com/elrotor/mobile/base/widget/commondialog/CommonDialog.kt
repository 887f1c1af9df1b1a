/*
 * Wraps XPopup builders in static helpers for loading popups, bottom selection menus and confirm
 * dialogs, plus a one-time mobile-data toast. The shorter overloads fill in a default title and
 * button texts and pass everything on to the fullest overload, which is the only one that builds
 * the popup. The loading helpers return the popup without showing it, so the caller decides when
 * to show and dismiss it. The menu and confirm helpers show their popup at once. The toast relies
 * on a shared flag in BaseApplication that is cleared after the first warning.
 */
package cn.com.elrotor.mobile.base.widget.commondialog

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import cn.com.elrotor.mobile.base.R
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.widget.MyToast
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * loading效果
 * 选择弹窗
 * 弹窗
 * 吐司
 */

class CommonDialog {
    companion object {

        //获取
        fun createLoading(context: Context,resId: Int, isCancelabled: Boolean): LoadingPopupView {
            // Resolves the string resource through the given context, then builds the popup
            // through the three-argument overload.
            val value = context.getString(resId)
            return createLoadingView(context, value, isCancelabled)
        }

        fun createLoadingView( context: Context): LoadingPopupView {
            // The default text comes from the application instance rather than the passed context,
            // and both outside touch and back press dismiss this popup.
            val value = BaseApplication.INSTANCE.getString(R.string.loading)
            return createLoadingView(context, value, true)
        }

        /**
         * isCancelabled controls outside-touch and back-press dismissal together, and the popup is
         * returned unshown.
         */
        fun createLoadingView( context: Context, content: String, isCancelabled: Boolean): LoadingPopupView {
            return XPopup.Builder(context)
                    .dismissOnTouchOutside(isCancelabled)
                    .dismissOnBackPressed(isCancelabled)
                    .hasShadowBg(false)
                    .asLoading(content)
        }

        //显示底部菜单弹窗
        fun showBottomMenuDialog(context: Context, list: Array<String>, onSelectListener: OnSelectListener){
            // Passes a null callback, which the full overload hands straight to setPopupCallback.
            showBottomMenuDialog(context,"请选择",list,onSelectListener,  null)
        }

        //显示底部菜单弹窗
        fun showBottomMenuDialog(context: Context, list: Array<String>,
                                      onSelectListener: OnSelectListener, callback: XPopupCallback){
            showBottomMenuDialog(context,"请选择",list,onSelectListener, callback)
        }
        //显示底部菜单弹窗
        fun showBottomMenuDialog(context: Context, title: String, list: Array<String>,
                                      onSelectListener: OnSelectListener, callback: XPopupCallback?){

            XPopup.Builder(context)
                .setPopupCallback(callback)
                .asBottomList(title,list,onSelectListener)
                .show()
        }

        //显示消息通知弹窗
        fun showConfirmDialog(context: Context, content: String,confirmCallBack: OnConfirmListener){
            showConfirmDialog(context, "提示", content, "取消", "确认", confirmCallBack)
        }

        //显示消息通知弹窗
        fun showConfirmDialog(context: Context, content: String,textCancel: String,textConfirm: String,confirmCallBack: OnConfirmListener){
            showConfirmDialog(context, "提示", content, textCancel, textConfirm, confirmCallBack)
        }

        //显示消息通知弹窗
        fun showConfirmDialog(context: Context, title: String, content: String, textCancel: String, textConfirm: String, confirmCallBack: OnConfirmListener){

            // Neither outside touch nor back press closes this dialog, so only its buttons dismiss
            // it, and no cancel listener is passed.
            XPopup.Builder(context)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm(title, content, textCancel, textConfirm, confirmCallBack, null, false)
                .show();
        }

        //非Wi-Fi环境下只提示一次
        fun showNotWifiToast(context: Context) {
            // Once the flag has been cleared, this returns early and no further toast is shown.
            if (!BaseApplication.isShowNotWifi){
                return
            }
            // The flag is cleared only when the warning is actually shown, so a check made on
            // Wi-Fi keeps the warning available for later.
            if (isMobileNetwork(context)) {
                MyToast.show(BaseApplication.INSTANCE,"当前为非Wi-Fi环境,请注意流量消耗")
                BaseApplication.isShowNotWifi=false
            }
        }


        fun isMobileNetwork(mContext: Context): Boolean {
            val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = cm.activeNetworkInfo
            // No active network, or an active network of any type other than mobile, gives false.
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }
}
