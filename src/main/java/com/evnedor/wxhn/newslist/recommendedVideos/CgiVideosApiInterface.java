/*
 * Retrofit declaration of a GET to wxhnpush.php with seven query parameters, parsed into
 * NewsListBean; Retrofit leaves out parameters whose value is null.
 */
package com.evnedor.wxhn.newslist.recommendedVideos;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CgiVideosApiInterface {
    // 视频列表
    @GET("wxhnpush.php")
    Observable<NewsListBean> getVideoList(@Query("version") String version, @Query("action") String action, @Query("id") String id, @Query("page") String page, @Query("rtime") String rtime, @Query("adviceid") String adviceid, @Query("from") String from);

}
