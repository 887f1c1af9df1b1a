/*
 * OkHttp interceptor that rebuilds each outgoing request with two extra headers, the fixed os
 * value and the app version read from the injected info object on every call, then sends it on
 * down the chain.
 */
package cn.com.elrotor.network.commoninterceptor;

import cn.com.elrotor.network.base.INetworkRequiredInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/***
 * 该拦截器为每个请求添加公用请求头 os 和 appVersion
 */
public class CommonRequestInterceptor implements Interceptor {
    private INetworkRequiredInfo networkInfo;

    public CommonRequestInterceptor(INetworkRequiredInfo networkRequiredInfo) {
        this.networkInfo = networkRequiredInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // addHeader appends rather than replaces, so a request that already carries os or
        // appVersion goes out with both values.
        Request newRequest = request.newBuilder()
                .addHeader("os", "android")
                .addHeader("appVersion", networkInfo.getAppVersionName())
                .build();
        return chain.proceed(newRequest);
    }
}
