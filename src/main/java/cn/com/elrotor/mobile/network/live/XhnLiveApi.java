/*
 * Holds one static client for the live API and forwards service creation to it. The nested Api
 * supplies the release and debug base URLs, both passed through ApiBaseUrl.resolve, so a single
 * override redirects either one. It adds no interceptor of its own.
 */
package cn.com.elrotor.mobile.network.live;

import cn.com.elrotor.mobile.network.base.ApiBaseUrl;
import cn.com.elrotor.mobile.network.base.CommonParams;
import cn.com.elrotor.mobile.network.base.RxJavaBaseNetworkApi;

import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Entry of the xhnlive API. Its base URL comes from {@link ApiBaseUrl} under the name "xhnlive".
 * Services are made with createService(X.class) (or its other names below); an interface may mix
 * suspend and RxJava calls.
 */
public final class XhnLiveApi {
    public static final String NAME = "xhnlive";
    private static final String RELEASE_URL = "https://live.newsapp.example/";
    private static final String DEBUG_URL = "https://live-test.newsapp.example/";

    /**
     * Created when XhnLiveApi is first initialized; because Api's constructor is private, this
     * field holds the only instance.
     */
    public static final Api instance = new Api();

    private XhnLiveApi() {
    }

    public static Api getInstance() {
        return instance;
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
            // Returns no interceptor, unlike XhnRmtApi, which attaches the oauth token header.
            return null;
        }

        public <T> T getService(Class<T> service) {
            // Instance form of the static createService; both reach the same inherited
            // createService on the singleton.
            return createService(service);
        }
    }
}
