/*
 * Requests pop-up message data for the stored uid with the version segment "v1" and relays
 * success, failure and finish to the caller's callback. The observer is given this model, and
 * error beans are wrapped in a MessageDialogInfo, so callers handle a single response type.
 */
package cn.com.elrotor.mobile.wxhn.main.message

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.wxhn.main.bean.MessageDialogInfo

@SuppressLint("CheckResult")
class MessageNotifyModel : BaseModel() {

    fun requestMessageDialogInfo(callbackInterface: BaseCallbackInterface<MessageDialogInfo>) {
        // The uid is read from shared preferences at the moment of the call, not cached.
        var URL =
            TuiGuangApi.createService(MessageNotifyInterface::class.java)
                .fetchPopData("v1", SharedPreferencesTools.getUserInfo("uid"))

        URL.subscribe(object : NetworkObserver<MessageDialogInfo>(this) {
            override fun onSuccess(value: MessageDialogInfo) {
                callbackInterface.onSuccess(value)
            }

            override fun onFailure(error: BaseBean) {
                // The error BaseBean is copied into a MessageDialogInfo, whose data stays null.
                callbackInterface.onFailure(MessageDialogInfo(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }
        })
    }
}
