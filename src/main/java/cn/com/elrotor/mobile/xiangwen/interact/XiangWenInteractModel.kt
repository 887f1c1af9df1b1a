/*
 * Loads one page of interaction entries for the given type and turns the response into list items
 * for listeners. The key string passed to the base includes the type, so each type gets a distinct
 * key. load sends the base pageNumber with the stored "oauth_token". onSuccess flattens data.list
 * into items, and failures are reported through loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean

class XiangWenInteractModel(type: Int) : MvvmBaseModel<XiangWenInteractBean, List<BaseViewModel>>(true, "xiangwen_interact_model_$type", null, 1) {

    private var interactType: Int

    init {
        interactType = type
    }

    override fun onSuccess(data: XiangWenInteractBean, isFromCache: Boolean) {
        val items = mutableListOf<BaseViewModel>()
        // A null data section yields an empty item list, and listeners are still notified.
        data.data?.let {
            items.addAll(it.list)
        }
        notifyResultToListeners(data, items, isFromCache)
    }

    @SuppressLint("CheckResult")
    override fun load() {
        // Type 0 requests government comments. Every other value requests messages.
        if (interactType == 0) {
            val xiangWenAPIInterface = TsApi.createService(XiangWenApiInterface::class.java)
            // pageNumber comes from the base model and is sent as a string. The same object serves
            // as both BaseObserver arguments.
            xiangWenAPIInterface.getMyGovComments(pageNumber.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(BaseObserver(this, this))
        } else {
            val xiangWenAPIInterface = TsApi.createService(XiangWenApiInterface::class.java)
            xiangWenAPIInterface.getMyMessages(pageNumber.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(BaseObserver(this, this))
        }
    }

    override fun onFailure(error: Throwable) {
        // The throwable's message may be null, and it is passed on unchanged.
        loadFail(error.message)
    }
}
