/*
 * Retrofit declaration for the sIsXinhunan news-list call. BannerModel and CommonApi pass action
 * "get_news_list" and set robot to "1" for the flag or the first page. Otherwise they pass null,
 * so Retrofit leaves robot out.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XhnNewsListApiInterface {
    /** 获取新闻列表 */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsList(@Query("version") String appVersion,
                                         @Query("action") String action,
                                         @Query("classid") String classid,
                                         @Query("from") String from,
                                         @Query("robot") String robot);
}
