/*
 * Builds one Retrofit instance per subclass and creates service proxies from it, choosing the
 * debug or release base URL from IEnvironment according to the process-wide INetworkRequiredInfo.
 * Call init on the companion before any subclass is built; if it has not been called, the debug
 * URL is used and CommonRequestInterceptor receives null. The constructor assembles Moshi in
 * priority order and adds a call adapter that wraps each call's outcome as a result through
 * GlobalErrorHandler. It also builds an OkHttp client with 30-second timeouts, a fixed interceptor
 * chain and a hostname check tied to the base URL host.
 */
package cn.com.elrotor.composebase.network.base

import cn.com.elrotor.composebase.moshi.IPolymorphicJsonAdapterFactory
import cn.com.elrotor.composebase.moshi.MoshiDefaultAdapterFactory
import cn.com.elrotor.composebase.moshi.MoshiDefaultCollectionJsonAdapter
import cn.com.elrotor.composebase.network.environment.IEnvironment
import cn.com.elrotor.composebase.network.interceptor.CommonRequestInterceptor
import cn.com.elrotor.composebase.network.interceptor.ErrorPostInterceptor
import cn.com.elrotor.composebase.network.interceptor.PointsInterceptor
import cn.com.elrotor.composebase.network.kotlincoroutine.globalerrorhandler.GlobalErrorHandler
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.MoshiResultTypeAdapterFactory
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponseAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.net.URL
import java.util.ServiceLoader
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * 最基本的网络请求api，使用Retrofit构建，通过NetworkResponseAdapterFactory把call的返回封装成result。
 */
abstract class KotlinCoroutineBaseNetworkApi : IEnvironment {
    companion object {
        /**
         * Shared by every subclass and set only through init.
         */
        var requiredInfo: INetworkRequiredInfo? = null

        /**
         * Throws NullPointerException when init has not been called, because of the !! on
         * requiredInfo.
         */
        val isNetworkReady: Boolean
            get() = requiredInfo!!.isDebug()

        fun init(networkRequiredInfo: INetworkRequiredInfo) {
            requiredInfo = networkRequiredInfo
        }
    }

    var baseUrl: String

    var retrofit: Retrofit

    init {
        // A missing requiredInfo falls back to the debug URL rather than failing.
        baseUrl = if (requiredInfo == null) {
            debugBaseUrl()
        } else when (requiredInfo!!.isDebug()) {
            true -> debugBaseUrl()
            else -> releaseBaseUrl()
        }

        // Moshi asks its factories in the order they were added, so MoshiResultTypeAdapterFactory
        // goes first and takes precedence for the types it claims.
        val moshiBuilder: Moshi.Builder = Moshi.Builder()
        moshiBuilder.add(MoshiResultTypeAdapterFactory())
        // Each IPolymorphicJsonAdapterFactory registered for ServiceLoader adds one factory here;
        // with no registrations, nothing is added.
        val factories = ServiceLoader.load(IPolymorphicJsonAdapterFactory::class.java)
        factories.forEach {
            moshiBuilder.add(it.createFactory())
        }

        //默认的jsonadapter
        moshiBuilder.add(MoshiDefaultAdapterFactory)
        moshiBuilder.add(MoshiDefaultCollectionJsonAdapter.FACTORY)

        // addLast keeps reflection-based Kotlin adapters behind every other factory, so they
        // handle only types that no earlier factory claims.
        moshiBuilder.addLast(KotlinJsonAdapterFactory())
        val moshi = moshiBuilder.build()
        // Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL is absolute and
        // its path ends in "/".
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
        retrofitBuilder.addCallAdapterFactory(NetworkResponseAdapterFactory(GlobalErrorHandler()))
        // Retrofit keeps the last client it is given, so this newly built client replaces the one
        // passed in the chain above.
        retrofitBuilder.client(buildClient())
        retrofit = retrofitBuilder.build()
    }

    open fun <T> createService(service: Class<T>): T {
        return retrofit.create(service)
    }

    /**
     * Application interceptors run in the order they are added: CommonRequest, custom, ErrorPost,
     * Points. On the way back, PointsInterceptor therefore sees the response first.
     */
    fun buildClient(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        //只有添加通用的Interceptor
        //默认信息的添加
        builder.addInterceptor(CommonRequestInterceptor(requiredInfo))
        //业务个性的Interceptor

        val interceptor = getCustomInterceptor()
        if (interceptor != null) {
            builder.addInterceptor(interceptor)
        }

        //post异常信息到服务器
        builder.addInterceptor(ErrorPostInterceptor())
        //状态码拦截器
        builder.addInterceptor(PointsInterceptor())
        //自定义一个HostnameVerifier，只允许baseUrl的host
        val verifier = HostnameVerifier { hostname, session ->
            val baseURL = URL(baseUrl)
            if (hostname != baseURL.host) {
                throw IOException()
            }
            // When the host matches, the platform's default verifier still checks the certificate
            // against the hostname.
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        builder.hostnameVerifier(verifier)
        return builder.build()
    }

    /**
     * This is called from the superclass constructor through buildClient, which runs before the
     * subclass's own property initializers, so implementations must not read subclass fields.
     */
    abstract fun getCustomInterceptor(): Interceptor?
}
