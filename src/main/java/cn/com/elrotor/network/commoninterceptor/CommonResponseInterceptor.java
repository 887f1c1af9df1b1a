/*
 * OkHttp interceptor that times each call through the rest of the chain and logs the elapsed
 * milliseconds at debug level, returning the response unchanged.
 */
package cn.com.elrotor.network.commoninterceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        long startMillis = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        // Taken once proceed returns, so the time covers later interceptors and the network up to
        // the response headers, not the body read; nothing is logged if proceed throws.
        long endMillis = System.currentTimeMillis();
        Log.d(TAG, "requestTime=" + (endMillis - startMillis));
        return response;
    }
}
