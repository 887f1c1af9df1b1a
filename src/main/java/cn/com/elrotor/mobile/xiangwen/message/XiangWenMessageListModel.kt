/*
 * Loads the message tag list in a single request and passes its entries to listeners as list
 * items. No page number is sent. The request goes through the TuiGuangApi service with fixed
 * argument strings and the stored "uid" user value. Failures are reported through loadFail with
 * the throwable's message.
 */
package cn.com.elrotor.mobile.xiangwen.message

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean

class XiangWenMessageListModel : MvvmBaseModel<XiangWenMessageBean, List<BaseViewModel>>(
        false, "xiangwen_my_message_model", null) {

    override fun onSuccess(data: XiangWenMessageBean, isFromCache: Boolean) {
        val items = mutableListOf<BaseViewModel>()
        // data.data is added as it is, so every entry becomes one list item in response order.
        items.addAll(data.data)
        notifyResultToListeners(data, items, isFromCache)
    }

    @SuppressLint("CheckResult")
    override fun load() {
        //拉后台的消息列表
        val xiangWenAPIInterface = TuiGuangApi.createService(XiangWenApiInterface::class.java)
        // The three leading strings are fixed. Only the uid varies per user.
        xiangWenAPIInterface.getMessageTagType("v1", "9", "3", SharedPreferencesTools.getUserInfo("uid"))
                .subscribe(BaseObserver(this, this))
    }

    override fun onFailure(error: Throwable) {
        loadFail(error.message)
    }
}
