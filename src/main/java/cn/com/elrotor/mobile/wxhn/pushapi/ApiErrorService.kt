/*
 * Builds, encrypts and uploads an error report for a failed request, and is registered with
 * AutoService so that service loading can find it. report copies the URL, response, request params
 * and headers into a PostErrorBody. It wraps that with a rooted-device flag in a PushDataBean and
 * serializes it to JSON. The JSON is SM2-encrypted with a public key obtained through Jni,
 * hex-encoded, and posted from a coroutine, so the caller never waits on the upload.
 */
package cn.com.elrotor.mobile.wxhn.pushapi

import android.util.Log
import cn.com.elrotor.composebase.network.interceptor.IApiErrorReportService
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.jni.Jni
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.PushCoroutineApi
import cn.com.elrotor.mobile.wxhn.push.RootUtil
import cn.hutool.crypto.SmUtil
import cn.hutool.crypto.asymmetric.KeyType
import com.google.auto.service.AutoService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.util.encoders.Hex

/**
 * OKHttp拦截器在接口出错时回调此接口，
 * 将错误信息加密后上报到服务端
 */
@AutoService(IApiErrorReportService::class)
class ApiErrorService : IApiErrorReportService {
    val logTag : String = "PushErrorInstance"
     override fun report(
        url: String?,
        requestParams: Any?,
        requestHeader: Any?,
        response: Any?
    ) {

        // Only URLs containing feedback/error are skipped; a null URL yields null, which is not
        // true, so it is still reported.
        if (url?.contains("feedback/error") == true) {
            return
        }
        try {
            // 上报错误
            val postBody = PostErrorBody().apply {
                this.url = url
                this.response = response

                requestHeader?.let {
                    // A non-null header object that is not okhttp Headers throws here; the outer
                    // catch then drops the whole report.
                    val headers = requestHeader as Headers
                    val map = mutableMapOf<String, String>()
                    for (name in headers.names()) {
                        // Only the first value of each header name is kept, so repeated headers
                        // such as two Cookie lines collapse to one entry.
                        map[name] = headers.values(name)[0]
                    }
                    this.requestHeader = map
                }

                requestParams?.let {
                    this.requestParams = it
                }
            }
            //构建内部消息结构
            val pushDataBean = PushDataBean(if (RootUtil.isDeviceRooted()) 1 else 0).apply {
                errorJson = postBody
            }
            val json = GsonUtils.toJson(pushDataBean)

            //使用JNI获取公钥
            val jni = Jni()

            //SM2加密消息体
            val sm2 = SmUtil.sm2(null, jni.pKeyFromJNI())
            // C1C3C2 fixes the ciphertext layout; the receiver must decrypt with the same order.
            sm2.setMode(SM2Engine.Mode.C1C3C2)

            val encodeBytes = sm2.encrypt(json, KeyType.PublicKey)
            val mediaType = "application/json".toMediaType()
            // The body is the ciphertext as a hex string, sent under an application/json media
            // type.
            val encodeString = String(Hex.encode(encodeBytes))
            val requestBody = encodeString.toRequestBody(mediaType)

            // GlobalScope ties the upload to no lifecycle, and report returns before it finishes.
            GlobalScope.launch {
                val errorApi = PushCoroutineApi.get(PushErrorApiInterface::class.java)
                when (val res = errorApi.postErrorFeedback("v4", requestBody)) {
                    is NetworkResponse.Success -> {
                        // 发送成功，做场景化处理
                        if (url == "http://wwww.exception.com") {
                            SharedPreferencesTools.saveString("exception", "")
                        }
                    }
                    is NetworkResponse.ApiError -> {
                        // Failed uploads are only logged and never retried.
                        Log.e(logTag, "Response:${GsonUtils.toJson(res.body)}")
                    }
                    is NetworkResponse.NetworkError -> {
                        // 网络存在问题上报不出去
                        Log.e(logTag, "Response:${GsonUtils.toJson(res.error)}")
                    }
                    is NetworkResponse.UnknownError -> {
                        Log.e(logTag, "Response:${GsonUtils.toJson(res.error)}")
                    }
                }
            }
        } catch (e : Throwable) {
            // Any failure while building, encrypting or launching ends here, and no report is
            // sent.
            e.message
        }

    }
}
