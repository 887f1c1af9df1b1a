/*
 * Network entry for the "ai" service. Plain endpoints come from getService, which the base class
 * builds against the resolved base URL. Streamed answers take three steps: newRequestBuilder makes
 * a request at the base URL, newEventSource wraps it with a listener that reposts every callback
 * to the main thread, and the caller starts it with connect on okHttpClient(). sseClient is built
 * once and shared by all streams.
 */
package cn.com.elrotor.mobile.xhnnews.detail.aidialog.api

import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.network.interceptor.ErrorPostInterceptor
import cn.com.elrotor.composebase.network.interceptor.PointsInterceptor
import cn.com.elrotor.mobile.network.base.ApiBaseUrl
import android.os.Handler
import android.os.Looper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import java.util.concurrent.TimeUnit

/**
 * 智能体（AI 问答、AI 摘要）接口：普通接口走 Retrofit 服务，问答以 SSE（text/event-stream）流式返回。
 * 基础地址取自 [ApiBaseUrl]，名为 "ai"。
 */
object AiApi : KotlinCoroutineBaseNetworkApi() {
    const val NAME = "ai"
    private const val RELEASE_URL = "https://rmt.newsapp.example/"
    private const val DEBUG_URL = "https://rmt-test.newsapp.example/"

    /** SSE 连接用的客户端：流式回答可能持续较久，读超时放宽 */
    private val sseClient: OkHttpClient by lazy {
        // Starts from the base client's setup, then removes PointsInterceptor and
        // ErrorPostInterceptor so neither runs on stream requests.
        buildClient().newBuilder()
            .apply { interceptors().removeAll { it is PointsInterceptor || it is ErrorPostInterceptor } }
            .readTimeout(5, TimeUnit.MINUTES)
            .build()
    }

    override fun releaseBaseUrl(): String = ApiBaseUrl.resolve(NAME, RELEASE_URL)

    override fun debugBaseUrl(): String = ApiBaseUrl.resolve(NAME, DEBUG_URL)

    /**
     * Returning null adds no service-specific interceptor.
     */
    override fun getCustomInterceptor(): Interceptor? = null

    fun <T> getService(service: Class<T>): T = createService(service)

    /** 以基础地址拼出 [path] 的请求 */
    fun newRequestBuilder(path: String): Request.Builder =
        Request.Builder()
            .url(baseUrl.trimEnd('/') + "/" + path.trimStart('/'))
            .header("Accept", "text/event-stream")

    /**
     * 建立 SSE 事件源，事件转给 [callBack]；调用 connect 后开始请求。回调在主线程上按序送达：各调用方在回调里
     * 直接改界面（文本、加载状态、Toast），发问方在 connect 之后才置“生成中”，回调也须排在其后。
     */
    fun newEventSource(request: Request, callBack: ISSECallBack): RealEventSource {
        // A fresh main-looper Handler is created per source. Posts from one Handler run in queue
        // order, so open, events and close reach callBack in the order OkHttp delivered them.
        val main = Handler(Looper.getMainLooper())
        // Only constructs the source; no request is sent until connect is called.
        return RealEventSource(request, object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                main.post { callBack.onOpen(eventSource, response) }
            }

            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                main.post { callBack.onEvent(eventSource, id, type, data) }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // t and response may each be null and are passed on unchanged.
                main.post { callBack.onFailure(eventSource, t, response) }
            }

            override fun onClosed(eventSource: EventSource) {
                main.post { callBack.onClosed(eventSource) }
            }
        })
    }

    fun okHttpClient(): OkHttpClient = sseClient
}
