/*
 * OkHttp interceptor that copies every outgoing request and adds fixed headers before passing it
 * down the chain: the platform, a User-Agent built from the app channel and device build fields,
 * and the app version. When the supplied info reports lab mode, it also marks the request as lab,
 * both by a header and by a query parameter on the URL.
 */
package cn.com.elrotor.composebase.network.interceptor;

import android.os.Build;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.network.base.INetworkRequiredInfo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述:公共参数 固定参数配置 在这里统一添加
 */
public class CommonRequestInterceptor implements Interceptor {

    public INetworkRequiredInfo requiredInfo;

    public CommonRequestInterceptor(INetworkRequiredInfo requiredInfo) {
        this.requiredInfo = requiredInfo;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = new Request.Builder(originalRequest);
        //添加统一参数
        builder.addHeader("os", "android");
        // Example shape: channel/channelName (Brand/Model; android/34; okhttp/4.12.0), with the
        // values read from ComposeBaseApplication and android.os.Build.
        builder.addHeader("User-Agent", ComposeBaseApplication.instance.getChannel() + "/" + ComposeBaseApplication.channelName + " ("
                + Build.BRAND + "/" + Build.MODEL + "; android/" + Build.VERSION.SDK_INT + "; " + "okhttp/" + "4.12.0".toLowerCase() + ")");
        builder.addHeader("appVersion", ComposeBaseApplication.channelName);
        // A null requiredInfo skips the lab markers instead of failing.
        if (requiredInfo != null && requiredInfo.isLabMode()) {
            builder.addHeader("lab", "1");
            Request request = chain.request();
            HttpUrl.Builder httpBuilder = request.url().newBuilder();
            httpBuilder.addQueryParameter("lab", "1");
            builder.url(httpBuilder.build());
        }
        Request request = builder.build();
        return chain.proceed(request);
    }

}
