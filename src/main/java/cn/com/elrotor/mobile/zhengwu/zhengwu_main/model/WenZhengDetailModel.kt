/*
 * Sends the detail, detail-bean and Zan requests through ApixhncloudApi's ZhengWuApiInterface
 * service and hands each response to the caller's MvvmNetworkObserver through a BaseObserver.
 * Every method does nothing when id is empty, so the callback is then never invoked.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.api.WZDetailBean
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApiInterface

@SuppressLint("CheckResult")
class WenZhengDetailModel {
    fun loadDetail(id: String, callbackInterface: MvvmNetworkObserver<VocBaseResponse>) {
        // An empty id returns with no request and no callback. The app id comes from
        // ComposeBaseApplication.instance, which must already be set.
        if (!TextUtils.isEmpty(id)) {
            ApixhncloudApi.getService(ZhengWuApiInterface::class.java)
                .getDetail(
                    id,
                    ComposeBaseApplication.instance!!.appId,
                )
                .subscribe(BaseObserver(null, callbackInterface))
        }
    }

    /**
     * 加载详情数据
     */
    fun loadDetailBean(id: String, callbackInterface: MvvmNetworkObserver<WZDetailBean>) {
        // Same request as loadDetail, but the response is parsed into WZDetailBean.
        if (!TextUtils.isEmpty(id)) {
            ApixhncloudApi.getService(ZhengWuApiInterface::class.java)
                .getDetailBean(
                    id,
                    ComposeBaseApplication.instance!!.appId,
                )
                .subscribe(BaseObserver(null, callbackInterface))
        }
    }

    /**
     * 给问政点赞；id 为空时不发请求
     */
    fun postZan(id: String, callbackInterface: MvvmNetworkObserver<VocBaseResponse>) {
        if (!TextUtils.isEmpty(id)) {
            // The id is added on top of the shared common parameters before posting.
            val params = ApixhncloudApi.getCommonParams()
            params["id"] = id
            ApixhncloudApi.getService(ZhengWuApiInterface::class.java)
                .postZan(params)
                .subscribe(BaseObserver(null, callbackInterface))
        }
    }
}
