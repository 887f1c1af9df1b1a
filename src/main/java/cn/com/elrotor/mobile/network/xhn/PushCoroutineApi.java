/*
 * Holds a second static client for the push API, with the same name and URLs as PushApi but as a
 * separate instance, and forwards service creation to it under three names. Its Api passes both
 * URLs through ApiBaseUrl.resolve, so an override redirects it exactly as it redirects PushApi,
 * and it adds no interceptor.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.ApiBaseUrl;
import cn.com.elrotor.mobile.network.base.CommonParams;
import cn.com.elrotor.mobile.network.base.RxJavaBaseNetworkApi;

import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Entry of the push API. Its base URL comes from {@link ApiBaseUrl} under the name "push".
 * Services are made with createService(X.class) (or its other names below); an interface may mix
 * suspend and RxJava calls.
 */
public final class PushCoroutineApi {
    public static final String NAME = "push";
    private static final String RELEASE_URL = "https://push.newsapp.example/";
    private static final String DEBUG_URL = "https://push-test.newsapp.example/";

    /**
     * Separate from PushApi.instance: both resolve to the same base URL but are different objects.
     */
    public static final Api instance = new Api();

    private PushCoroutineApi() {
    }

    public static Api getInstance() {
        return instance;
    }

    /**
     * getService, get and createService are aliases that all reach createService on this
     * singleton.
     */
    public static <T> T getService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T get(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T createService(Class<T> service) {
        return instance.createService(service);
    }

    public static final class Api extends RxJavaBaseNetworkApi {
        private Api() {
        }

        @Override
        public String releaseBaseUrl() {
            return ApiBaseUrl.resolve(NAME, RELEASE_URL);
        }

        @Override
        public String debugBaseUrl() {
            return ApiBaseUrl.resolve(NAME, DEBUG_URL);
        }

        @Override
        public Interceptor getCustomInterceptor() {
            // Returns no interceptor, unlike XhnRmtApi.
            return null;
        }

        public <T> T getService(Class<T> service) {
            // Instance form of the static aliases, bound to the same singleton.
            return createService(service);
        }
    }
}
