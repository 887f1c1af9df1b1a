/*
 * Retrofit declarations for the user-growth service: points, sign-in, unread messages, promotion,
 * app configuration, app info and a cloud-payment item. Each method fills the {version} path
 * segment from its first argument and returns an RxJava Observable that sends its request when
 * subscribed. The user-specific calls carry the caller's oauth_token as a query parameter.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData;
import cn.com.elrotor.mobile.common.api.beans.UnReadNumData;
import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoBean;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentItem;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangAppInfoBean;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths starting with "/" are resolved by Retrofit from the host root, ignoring any path in the
 * base URL. getPromoteUserInfo, getAppConfig and getAppInfo have no leading slash and resolve
 * relative to the base URL. The two forms agree only when the base URL has no path. Every POST
 * here sends all its values as query parameters, not in a request body.
 */
public interface UserGrowApiInterface {
    /**
     * With version "v" and appid "a", this requests /usergrow/api/v/points/appPointsInfo?appid=a
     * from the host root.
     */
    @GET("/usergrow/api/{version}/points/appPointsInfo")
    Observable<AppPointsInfoResponseData> getAppPointsInfo(@Path("version") String version,
                                                            @Query("appid") String appid);

    /** 获取推广基本信息 */
    @GET("usergrow/api/{version}/promote/userInfo")
    Observable<TuiGuangBean> getPromoteUserInfo(@Path("version") String version, @QueryMap Map<String, String> options);


    /** 获取未读消息数量 */
    @GET("/usergrow/api/{version}/message/unReadNum")
    Observable<UnReadNumData> getUnReadNum(@Path("version") String version,
                                           @Query("appid") String appid,
                                           @Query("user_id") String userId);

    /** 获取应用的配置 */
    @GET("usergrow/api/{version}/config/appConfig")
    Observable<TuiGuangAppInfoBean> getAppConfig(@Path("version") String version, @QueryMap Map<String, String> options);


    /** 用户积分信息 */
    @GET("/usergrow/api/{version}/points/pointsUser")
    Observable<PointsInfoResponseData> getPointsInfo(@Path("version") String version,
                                                     @Query("oauth_token") String oauthToken,
                                                     @Query("appid") String appid);

    /** 用户加积分、扣积分 */
    @POST("/usergrow/api/{version}/points/")
    Observable<PointsResponseData> addPoints(@Path("version") String version,
                                             @Query("oauth_token") String oauthToken,
                                             @Query("appid") String appid,
                                             @Query("points_rule_id") String pointsRuleId);

    /**
     * 按阶段上报积分任务（播放时长）：type 为 "0" 时只取当前阶段，否则领取该阶段的积分
     */
    @POST("/usergrow/api/{version}/points/submit")
    Observable<PointsResponseData> submitPoints(@Path("version") String version,
                                                @Query("oauth_token") String oauthToken,
                                                @Query("appid") String appid,
                                                @Query("points_rule_id") String pointsRuleId,
                                                @Query("article_id") String articleId,
                                                @Query("article_url") String articleUrl,
                                                @Query("article_title") String articleTitle,
                                                @Query("type") String type);

    /**
     * Like the other POSTs, itemCode and the other values travel in the query string, and the
     * response is read straight into a CloudPaymentItem.
     */
    @POST("/usergrow/api/{version}/ceb/cloudPayment/item")
    Observable<CloudPaymentItem> getCloudPaymentItem(@Path("version") String version,
                                                     @Query("oauth_token") String oauthToken,
                                                     @Query("appid") String appid,
                                                     @Query("itemCode") String itemCode);

    /** 签到 */
    @GET("/usergrow/api/{version}/points/sign")
    Observable<TodaySignResponseData> getTodaySign(@Path("version") String version,
                                                   @Query("oauth_token") String oauthToken,
                                                   @Query("appid") String appid);

    /** 应用信息：积分 / 推广开关、商城与积分页地址、新闻弹窗、隐私协议版本 */
    @GET("usergrow/api/{version}/config/appInfo")
    Observable<AppInfoBean> getAppInfo(@Path("version") String version, @QueryMap Map<String, String> options);
}
