/*
 * Builds one OkHttpClient per API instance and turns Retrofit service interfaces into cached
 * proxies bound to it. Subclasses supply the release and test base URLs, an optional header
 * interceptor and a response transformer. initClient picks the base URL from the static
 * environment flag, passes it through ApiBaseUrl, then builds the client. createApi hands the
 * client, the URL and the transformer to Retrofit through a VocRxJava2CallAdapterFactory. The
 * static fields set by setEnvironment are shared by all subclasses, and they only affect instances
 * constructed afterwards.
 */
package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.network.environment.IEnvironment;
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @describe 网络请求业务类的基类封装
 */

public abstract class BaseNetworkApi implements IEnvironment {
    //超时时间
    public static final int DEFAULT_TIMEOUT = 30;
    // 初始为生产环境
    private static boolean isReleaseEnv = true;

    /**
     * These are static, so one setEnvironment call changes them for every API subclass at once.
     */
    public static String domain = "";
    protected static String appKey;
    public static String serverUrl = "";
    public OkHttpClient client;

    public static boolean isReleaseEnv() {
        return isReleaseEnv;
    }

    public static boolean isReleaseEnvironment() {
        return isReleaseEnv;
    }

    /**
     * The app id sent with the requests; setEnvironment's callers pass it as the second argument.
     */
    public static String appId = "";

    /**
     * This runs initClient before any subclass constructor body. Subclass overrides of
     * getReleaseUrl, getTestUrl and getInterceptor must not depend on fields that the subclass
     * constructor assigns, because those fields still hold their default values here.
     */
    protected BaseNetworkApi() {
        initClient(true);
    }

    private String currentUrl;

    protected void initClient(boolean useInterceptor) {
        // The test URL is used only outside release and only when the subclass returns a non-empty
        // one; a null or empty test URL falls back to the release URL.
        if (!isReleaseEnv && !TextUtils.isEmpty(getTestUrl())) {
            currentUrl = getTestUrl();
        } else {
            currentUrl = getReleaseUrl();
        }
        // The one base-URL setting (see ApiBaseUrl) may send every API to another host.
        currentUrl = ApiBaseUrl.resolve(getClass().getSimpleName().toLowerCase(java.util.Locale.ROOT), currentUrl);
        //手动创建一个OkHttpClient并设置超时时间缓存等设置
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        //屏蔽缓存
        builder.cache((Cache) null);
        //自定义应用拦截器--方便添加header
        if (null != getInterceptor()) {
            // OkHttp runs application interceptors in the order they are added. The header
            // interceptor therefore sees the request first, and the logging interceptor, added
            // last, logs the headers it set.
            builder.addInterceptor(getInterceptor());
        }

        if (useInterceptor) {
            //自定义响应拦截器
            builder.addInterceptor(new ResponseInterceptor());
        }
        //开源日志拦截器
        if (ComposeBaseApplication.isDebugBuild) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }
        // The client and currentUrl are fixed here, so later setEnvironment calls do not rebuild
        // them for an existing instance.
        client = builder.build();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * @param useInterceptor 是否添加 ResponseInterceptor
     */
    protected BaseNetworkApi(boolean useInterceptor) {
        initClient(useInterceptor);
    }

    /**
     * 修改运行环境的地址和 appKey
     */
    public static void setEnvironment(String mainUrl, String serverUrl, String appKey) {
        BaseNetworkApi.domain = mainUrl;
        BaseNetworkApi.serverUrl = serverUrl;
        BaseNetworkApi.appKey = appKey;
        BaseNetworkApi.appId = serverUrl;
        BaseNetworkApi.isReleaseEnv = EnvironmentActivity.isReleaseEnvironment();
    }

    // retrofit创建出来的对象按接口类和地址缓存，再取就不用重新创建了
    private WeakHashMap<String, Object> apiCache = new WeakHashMap<String, Object>();

    /**
     * 创建操作类
     *
     * @param api 接口类
     */
    public synchronized Object createApi(Class api) {
        if (api != null) {
            // The key is the interface name plus the base URL, so the same interface resolved
            // against two base URLs gets two proxies. Because the method is synchronized, the
            // lookup and the put are atomic per instance.
            String cacheKey = api.getName() + currentUrl;
            Object retrofitApi = apiCache.get(cacheKey);
            if (retrofitApi == null) {
                Retrofit retrofit = new Retrofit.Builder()
                        .client(client)
                        .baseUrl(currentUrl)
                        .addConverterFactory(GsonConverterFactory.create(new Gson()))
                        .addCallAdapterFactory(VocRxJava2CallAdapterFactory.create(getResponseTransformer()))
                        .build();
                retrofitApi = retrofit.create(api);
                apiCache.put(cacheKey, retrofitApi);
            }
            return retrofitApi;
        }
        return null;
    }

    /**
     * 对请求结果进行变换的 Function
     */
    protected abstract <T> Function<T, T> getResponseTransformer();

    /**
     * 应用拦截器，用于添加 header。
     * 如果不需要特殊 header 处理，返回 null
     */
    protected abstract Interceptor getInterceptor();
}
