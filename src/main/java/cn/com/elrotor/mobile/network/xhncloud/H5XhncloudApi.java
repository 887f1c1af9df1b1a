/*
 * Gives the app one shared network client for the h5xhncloud service. The single Api object is
 * built when the class loads, and getInstance is the only way to reach it, since both constructors
 * are private. Its base URLs are resolved through ApiBaseUrl each time they are asked for, with
 * the release or test constant here passed as the value to resolve.
 */
package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.network.base.ApiBaseUrl;
import cn.com.elrotor.mobile.network.base.CommonParams;
import cn.com.elrotor.mobile.network.base.RxJavaBaseNetworkApi;

import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Entry of the h5xhncloud API. Its base URL comes from {@link ApiBaseUrl} under the name "h5xhncloud".
 * Services are made with createService(X.class) (or its other names below); an interface may mix
 * suspend and RxJava calls.
 */
public final class H5XhncloudApi {
    public static final String NAME = "h5xhncloud";
    private static final String RELEASE_URL = "https://h5.cloud.example/";
    private static final String DEBUG_URL = "https://h5-test.cloud.example/";

    public static final Api instance = new Api();

    private H5XhncloudApi() {
    }

    public static Api getInstance() {
        return instance;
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
            return null;
        }

        /**
         * Same as createService; callers may use either name.
         */
        public <T> T getService(Class<T> service) {
            return createService(service);
        }
    }
}
