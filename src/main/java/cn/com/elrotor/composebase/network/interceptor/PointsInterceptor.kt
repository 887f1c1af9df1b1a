/*
 * Inspects each response after the call proceeds by parsing a copy of its body as VocBaseResponse
 * with Gson. When the status is HTTP 200, the URL does not contain feedback/error, either state
 * code equals 1 and a registered callback's shouldIntercept returns true, it passes the request to
 * onRequestSent. The response is returned unchanged in every case.
 */
package cn.com.elrotor.composebase.network.interceptor

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 请求积分拦截器，当收到code==200且状态码为1的数据时，将请求回调给业务层
 */
class PointsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // peekBody buffers the whole body without consuming it, so later readers still get it;
        // this runs for every response, before the status check.
        val responseBody = response.peekBody(Long.MAX_VALUE).string()
        val baseResponse = GsonUtils.fromJson(responseBody, VocBaseResponse::class.java)
        if (response.code == 200 && !response.request.url.toString().contains("feedback/error")) {
            //从接口response中获取
            if (baseResponse != null) {
                // A value of 1 in either stateCode or oldStateCode is enough.
                if (baseResponse.stateCode == 1 || baseResponse.oldStateCode == 1) {
                    if (callback != null && callback!!.shouldIntercept()) {
                        if (response.isSuccessful) {
                            response.peekBody(Long.MAX_VALUE)
                            // Exceptions thrown by the callback are printed, so they cannot fail
                            // the network call.
                            try {
                                callback!!.onRequestSent(response.request)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        return response
    }

    /**
     * shouldIntercept is checked before each onRequestSent and can veto it.
     */
    interface RequestCallback {
        fun onRequestSent(request: Request?)

        fun shouldIntercept(): Boolean
    }


    companion object {
        /**
         * Shared by all instances; setting it to null turns notification off.
         */
        private var callback: RequestCallback? = null

        /**
         * 设置请求回调
         */
        fun setRequestCallback(callback: RequestCallback?) {
            PointsInterceptor.callback = callback
        }
    }

}
