/*
 * Retrofit declarations for the two welcome endpoints. Each issues a GET relative to the base URL
 * of whichever client builds it, and every map entry is sent as a query parameter.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * @desc：欢迎页API
 */
public interface WelcomeApiInterface {
    @GET("wxhnpush.php")
    Observable<WelcomeBean> fetchWelcome(@QueryMap Map<String, String> params);

    @GET("app/getstart")
    Observable<CloudWelcomeBean> fetchCloudWelcome(@QueryMap Map<String, String> params);
}
