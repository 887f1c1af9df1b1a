/*
 * Retrofit declarations for the news-list call used when sIsXinhunan is false, keyed by appid,
 * classid and from, plus an app-info call that takes any query parameters from a map.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface XhnCloudNewsListApiInterface {
    @GET("news/getlist")
    Observable<NewsListBean> getNewsList(@Query("appid") String appid, @Query("classid") String classid, @Query("from") String from);
    @GET("app/getinfo")
    Observable<AppConfigBean> getAppInfo(@QueryMap Map<String, String> options);
}
