/*
 * Holds one static client for the xhnrmt API and forwards service creation to it under many alias
 * names. The nested Api passes both its release and debug URLs through ApiBaseUrl.resolve, so a
 * single override redirects either one. Unlike the other API entries shown, it installs an
 * interceptor that copies the stored oauth token into a request header.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.ApiBaseUrl;
import cn.com.elrotor.mobile.network.base.CommonParams;
import cn.com.elrotor.mobile.network.base.RxJavaBaseNetworkApi;

import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Entry of the xhnrmt API. Its base URL comes from {@link ApiBaseUrl} under the name "xhnrmt".
 * Services are made with createService(X.class) (or its other names below); an interface may mix
 * suspend and RxJava calls.
 */
public final class XhnRmtApi {
    public static final String NAME = "xhnrmt";
    private static final String RELEASE_URL = "https://rmt.newsapp.example/";
    private static final String DEBUG_URL = "https://rmt-test.newsapp.example/";

    /**
     * Built once when XhnRmtApi is initialized; the private constructor of Api leaves this as the
     * only instance.
     */
    public static final Api instance = new Api();

    private XhnRmtApi() {
    }

    public static Api getInstance() {
        return instance;
    }

    /**
     * This method and every alias down to createService do the same thing: each one calls
     * createService on the one singleton, so any of them can replace another.
     */
    public static <T> T getService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T create(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getApi(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getKtApi(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T createApi(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T service(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getXhnApi(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T extensionOf(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getRmtApi(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getApiService(Class<T> service) {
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

        /** Sends the signed-in user's token (CommonParams' oauth_token) with each request, as a header. */
        @Override
        public Interceptor getCustomInterceptor() {
            return chain -> {
                // Builds the whole common map only to read the token, so the value is fetched
                // fresh for every request and a token that changes after login is picked up.
                HashMap<String, String> params = CommonParams.create();
                String token = params.get("oauth_token");
                // With no token, null or empty, the request is sent unchanged instead of with an
                // empty header.
                if (token == null || token.isEmpty()) return chain.proceed(chain.request());
                // header() replaces any existing oauth_token header; a stored token "abc" goes out
                // as the header oauth_token: abc.
                return chain.proceed(chain.request().newBuilder().header("oauth_token", token).build());
            };
        }

        public <T> T getService(Class<T> service) {
            // Instance form of the static aliases, bound to the same singleton.
            return createService(service);
        }
    }
}
