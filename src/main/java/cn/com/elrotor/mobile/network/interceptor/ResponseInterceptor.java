/*
 * Times each call through the rest of the OkHttp chain. After a successful response it hands the
 * request to one optional static callback, then returns the response unchanged.
 */
package cn.com.elrotor.mobile.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs how long each request took.
 */
public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Measured around chain.proceed, so the logged time covers everything downstream of this
        // interceptor, including the network round trip.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        Log.d(TAG, "requestTime=" + (System.currentTimeMillis() - start));
        // 请求成功后回调给业务层（积分）
        RequestCallback callback = requestCallback;
        // The callback was read once into a local, so a concurrent setRequestCallback(null) cannot
        // cause a call on null. shouldIntercept is asked only when isSuccessful is true, that is,
        // for a 2xx code.
        if (callback != null && response.isSuccessful() && callback.shouldIntercept()) {
            // Failures in the callback are caught and printed, so they never replace the response
            // or lose it.
            try {
                callback.onRequestIntercepted(response.request());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }

    /**
     * volatile so that a callback set on one thread is seen by requests running on other threads.
     */
    private static volatile RequestCallback requestCallback;

    /** One callback shared by every instance; null turns it off. */
    public static void setRequestCallback(RequestCallback callback) {
        requestCallback = callback;
    }

    public interface RequestCallback {
        void onRequestIntercepted(Request request);

        boolean shouldIntercept();
    }
}
