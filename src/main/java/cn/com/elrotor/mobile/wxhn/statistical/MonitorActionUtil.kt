/*
 * Reports a monitoring event to the push backend. The event id and parameters are wrapped in a
 * MonitorDataBean, serialized to JSON, encrypted with SM2 and sent hex-encoded as plain text.
 * Encryption happens on the calling thread, while the network call runs in a coroutine on
 * GlobalScope, so addAction returns before the request finishes.
 */
package cn.com.elrotor.mobile.wxhn.statistical

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.jni.Jni
import cn.com.elrotor.mobile.network.xhn.PushCoroutineApi
import cn.com.elrotor.mobile.wxhn.push.api.PushApiInterface
import cn.hutool.crypto.SmUtil
import cn.hutool.crypto.asymmetric.KeyType
import com.snail.antifake.jni.EmulatorDetectUtil
import java.util.LinkedHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.util.encoders.Hex
import kotlin.text.Charsets

object MonitorActionUtil {

    const val TAG = "MonitorActionUtil"

    // 添加后台监控事件点
    @Suppress("DEPRECATION")
    fun addAction(
        event_id: String,
        params: Map<String, String>?
    ) {
        try {
            // Only a java.util.LinkedHashMap, such as one from mutableMapOf, gets the extra
            // emulator_status entry: "1" on an emulator and "0" otherwise. The caller's map is
            // changed in place, and other map types are sent unchanged.
            if (params is LinkedHashMap) {
                params["emulator_status"] =
                    if (EmulatorDetectUtil.isEmulator(ComposeBaseApplication.instance)) "1" else "0"
            }
            val monitorDataBean = MonitorDataBean()
            monitorDataBean.event_id = event_id
            monitorDataBean.params = params
            val requestData = GsonUtils.toJson(monitorDataBean)
            // The key comes from the native Jni library and is passed as the SM2 public key with
            // no private key, so this instance only encrypts.
            val sm2 = SmUtil.sm2(null, Jni().pKeyFromJNI())

            // C1C3C2 fixes the order of the ciphertext parts, and the receiving side must decrypt
            // with the same order.
            sm2.setMode(SM2Engine.Mode.C1C3C2)
            val encryptBytes = sm2.encrypt(
                requestData,
                KeyType.PublicKey
            )
            GlobalScope.launch {
                // The body is the ciphertext as a hex string sent as text/plain, with "v4" as the
                // first argument of addFeedbackAction.
                when (val response = PushCoroutineApi.getService(PushApiInterface::class.java).addFeedbackAction(
                    "v4",
                    String(Hex.encode(encryptBytes), Charsets.UTF_8).toRequestBody("text/plain".toMediaType())
                )
                ) {
                    is NetworkResponse.Success -> GsonUtils.toJson(response.body)
                    is NetworkResponse.ApiError -> GsonUtils.toJson(response.body)
                    is NetworkResponse.NetworkError -> GsonUtils.toJson(response.error)
                    is NetworkResponse.UnknownError -> GsonUtils.toJson(response.error)
                }

            }
        } catch (throwable: Throwable) {
            // The catch covers only the synchronous steps, which are serialization, key loading
            // and encryption, and nothing is rethrown to the caller.
            throwable.message?.let {
                throwable.cause.toString()
            }
        }
    }

}
