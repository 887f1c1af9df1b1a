/*
 * Fetches the user-growth app configuration and the promoter bound to a promotion code through
 * UserGrowApiInterface, always calling version "v2". Both requests start from the shared
 * baseParams map. Both report through BaseCallbackInterface the same way: each result or error
 * path calls onSuccess or onFailure, then onFinish.
 */
package cn.com.elrotor.mobile.common.tuiguang

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

/**
 * 推广（用户成长服务）：推广 / 积分开关配置，推广码对应的推广人
 */
class TuiGuangModel {

    /** 用户成长配置（usergrow config/appConfig） */
    fun getAppInfo(callback: BaseCallbackInterface<TuiGuangAppInfoBean>) {
        TuiGuangApi.createService(UserGrowApiInterface::class.java)
            .getAppConfig("v2", baseParams())
            .subscribe(BaseObserver(null, object : MvvmNetworkObserver<TuiGuangAppInfoBean> {
                override fun onResult(data: TuiGuangAppInfoBean?, fromCache: Boolean) {
                    // A response counts as success only when its inner data is present. A response
                    // with null data still goes to onFailure with its message intact, and a null
                    // response becomes an empty bean.
                    if (data?.data != null) callback.onSuccess(data) else callback.onFailure(data ?: TuiGuangAppInfoBean())
                    callback.onFinish()
                }

                override fun onError(e: ResponseThrowable?) {
                    // Network errors become an empty bean that carries only the error message, so
                    // callers handle both kinds of failure through one type.
                    callback.onFailure(TuiGuangAppInfoBean().apply { message = e?.message })
                    callback.onFinish()
                }
            }))
    }

    /** 推广码对应的推广人（usergrow promote/userInfo） */
    fun getTuiGuangInfo(code: String, callback: BaseCallbackInterface<TuiGuangBean>) {
        // A fresh map is built for each call, so adding user_code and device_id here never carries
        // over into other requests.
        val params = baseParams()
        params["user_code"] = code
        params["device_id"] = Tools.getDeviceId()
        TuiGuangApi.createService(UserGrowApiInterface::class.java)
            .getPromoteUserInfo("v2", params)
            .subscribe(BaseObserver(null, object : MvvmNetworkObserver<TuiGuangBean> {
                override fun onResult(data: TuiGuangBean?, fromCache: Boolean) {
                    if (data?.data != null) callback.onSuccess(data) else callback.onFailure(data ?: TuiGuangBean())
                    callback.onFinish()
                }

                override fun onError(e: ResponseThrowable?) {
                    callback.onFailure(TuiGuangBean().apply { message = e?.message })
                    callback.onFinish()
                }
            }))
    }

    /**
     * A missing app id or token is sent as an empty string rather than dropped, so both keys are
     * always present in the request.
     */
    private fun baseParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["appid"] = ComposeBaseApplication.instance?.appId ?: ""
        params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token") ?: ""
        return params
    }
}
