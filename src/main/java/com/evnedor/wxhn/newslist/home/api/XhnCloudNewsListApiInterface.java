/*
 * Declares four Retrofit GET endpoints for plain news lists, video news lists, the bsp category
 * list and the bsp related-recommendation list. Each returns an RxJava Observable that emits the
 * parsed response. Retrofit builds the implementation, each argument becomes the named query
 * parameter, and a null argument is left out of the URL.
 */
package com.evnedor.wxhn.newslist.home.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.videos.BenRecommendedListBean;

import io.reactivex.Observable;

import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The first three calls map onto NewsListBean, while getBspRelatedList yields
 * BenRecommendedListBean.
 */
public interface XhnCloudNewsListApiInterface {

    /**
     * 新闻列表和频道新闻列表接口
     *
     * @return NewsListBean
     */
    @GET("news/getlist")
    @Nullable
    Observable<NewsListBean> getNewsList(@Query("appid") @Nullable String appid, @Query("classid") @Nullable String classid,@Query("from") @Nullable String from);

    /**
     * 视频列表新闻接口（获取视频列表）
     *
     * @return NewsListBean
     */
    @GET("news/getvideolistnew")
    @Nullable
    Observable<NewsListBean> getVideoNewsList(@Query("appid") @Nullable String appid, @Query("tid") @Nullable String tid, @Query("page") @Nullable String page);

    /**
     * 打捞分类列表
     *
     * @return NewsListBean
     */
    @GET("bsp/getbsplist")
    @Nullable
    Observable<NewsListBean> getBspList(@Query("appid") @Nullable String appid, @Query("classid") @Nullable String classid,@Query("from") @Nullable String from);


    /**
     * 打捞头部相关推荐列表
     */
    @GET("bsp/bsprelated")
    @Nullable
    Observable<BenRecommendedListBean> getBspRelatedList(@Query("appid") @Nullable String appid, @Query("tid") @Nullable String tid, @Query("page") @Nullable String page);

}
