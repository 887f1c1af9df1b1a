package com.evnedor.wxhn.newslist.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用于 xhnapi 服务器获取数据的 api 接口
 */
public interface XhnapiInterface {
    /**
     * 获取话题新闻列表
     */
    @GET("huati/news/{classId}")
    Observable<NewsListBean> getHuatiNews(
            @Path("classId") String classid,
            @Query("page") String page,
            @Query("deviceid") String deviceid,
            @Query("time") String time,
            @Query("hash") String hash);



    /**
     * 更新文章
     *
     * @param newsid 文章 id
     * @param tagsMap 要提交的字段
     */
    @FormUrlEncoded
    @PUT("news/{newsid}")
    Observable<BaseBean> updateNews(
            @Path("newsid") String newsid,
            @FieldMap Map<String, String> tagsMap);


}
