/*
 * Gives the app one shared network client for the apixhncloud service and builds its service
 * interfaces. The single Api object is created when the class loads. Every static factory,
 * whatever its name, forwards to that object's createService, so all services share one
 * configuration. The parameter helpers return the map that CommonParams.create builds, and
 * getVersionHeaders adds one entry to it. Base URLs are looked up through ApiBaseUrl each time
 * they are asked for, with the constants here as the values passed in.
 */
package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.network.base.ApiBaseUrl;
import cn.com.elrotor.mobile.network.base.CommonParams;
import cn.com.elrotor.mobile.network.base.RxJavaBaseNetworkApi;

import java.util.HashMap;

import okhttp3.Interceptor;

/**
 * Entry of the apixhncloud API. Its base URL comes from {@link ApiBaseUrl} under the name "apixhncloud".
 * Services are made with createService(X.class) (or its other names below); an interface may mix
 * suspend and RxJava calls.
 */
public final class ApixhncloudApi {
    public static final String NAME = "apixhncloud";
    private static final String RELEASE_URL = "https://api.cloud.example/";
    private static final String DEBUG_URL = "https://api-test.cloud.example/";

    /**
     * Created eagerly and final; the private Api constructor makes this the only instance, and it
     * exists before any factory below can run.
     */
    public static final Api instance = new Api();

    private ApixhncloudApi() {
    }

    public static Api getInstance() {
        return instance;
    }

    public static <T> T createService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T createApiService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T create(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T createCloudService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T getApiService(Class<T> service) {
        return instance.createService(service);
    }

    public static <T> T extensionOf(Class<T> service) {
        return instance.createService(service);
    }

    public static HashMap<String, String> getCommonParams() {
        return CommonParams.create();
    }

    public static HashMap<String, String> commonParams() {
        return CommonParams.create();
    }

    public static HashMap<String, String> getParams() {
        return CommonParams.create();
    }

    public static HashMap<String, String> getBaseParams() {
        return CommonParams.create();
    }

    /**
     * Holds the common map plus a "version" entry set to "v1"; put overwrites any "version" key
     * the common map already had.
     */
    public static HashMap<String, String> getVersionHeaders() {
        HashMap<String, String> params = CommonParams.create();
        params.put("version", "v1");
        return params;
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

        /**
         * Null means this API supplies no interceptor of its own.
         */
        @Override
        public Interceptor getCustomInterceptor() {
            return null;
        }

        public <T> T getService(Class<T> service) {
            return createService(service);
        }
    }
}
