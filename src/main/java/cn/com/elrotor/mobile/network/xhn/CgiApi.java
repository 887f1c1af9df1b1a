/*
 * Holds one static client for the cgi API, with several alias methods for creating services and
 * some constants and parameter maps used by CGI calls. The nested Api passes both of its URLs
 * through ApiBaseUrl.resolve and adds no interceptor. Every alias and the getInstance method reach
 * the single instance built when the class initializes.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.ApiBaseUrl;
import cn.com.elrotor.mobile.network.base.CommonParams;
import cn.com.elrotor.mobile.network.base.RxJavaBaseNetworkApi;

import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Entry of the cgi API. Its base URL comes from {@link ApiBaseUrl} under the name "cgi".
 * Services are made with createService(X.class) (or its other names below); an interface may mix
 * suspend and RxJava calls.
 */
public final class CgiApi {
    public static final String NAME = "cgi";
    private static final String RELEASE_URL = "https://cgi.newsapp.example/";
    private static final String DEBUG_URL = "https://cgi-test.newsapp.example/";

    /**
     * Created during class initialization, before the constants below; the private constructor of
     * Api makes it the only instance.
     */
    public static final Api instance = new Api();

    private CgiApi() {
    }

    public static Api getInstance() {
        return instance;
    }

    public static <T> T createService(Class<T> service) {
        return instance.createService(service);
    }

    /**
     * create, getService and createApi are plain aliases of createService on the same singleton,
     * so all of them behave the same.
     */
    public static <T> T create(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T createApi(Class<T> service) {
        return instance.createService(service);
    }

    /** The API version sent as the "version" parameter of the CGI calls. */
    public static final String apiVersion = "v1";
    /**
     * Both aliases hold the same "v1" value as apiVersion.
     */
    public static final String appVersion = apiVersion;
    public static final String commonParam = apiVersion;
    /** The app's key, sent by some CGI calls. */
    public static final String appKey = CommonParams.appId();
    public static final String API_KEY = appKey;

    public static HashMap<String, String> getVersionHeaders() {
        // Starts from a fresh common map and adds version, so the result holds appid, oauth_token
        // and version=v1.
        HashMap<String, String> params = CommonParams.create();
        params.put("version", apiVersion);
        return params;
    }

    /**
     * Returns only appid and oauth_token, without the version key that getVersionHeaders adds.
     */
    public static HashMap<String, String> getCommonParams() {
        return CommonParams.create();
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
            return createService(service);
        }
    }
}
