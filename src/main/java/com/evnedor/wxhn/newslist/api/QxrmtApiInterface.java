/*
 * Declares Retrofit endpoints on a second server, each a relative path resolved against the base
 * URL the Retrofit instance is built with. Most are GET calls that return an RxJava Observable of
 * NewsListBean and take an appid and a page, so callers subscribe to run them. searchNewsCall
 * returns a Call instead, the store list parses into LocalPoiBean, and the two like endpoints post
 * form fields and return VocBaseResponse.
 */
package com.evnedor.wxhn.newslist.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;

import com.evnedor.wxhn.newslist.newslistfragment.model.beans.LocalPoiBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QxrmtApiInterface {

    /**
     * 获取快讯列表
     */
    @GET("push/getlist")
    Observable<NewsListBean> getPushList(
            @Query("appid") String appid,
            @Query("page") String page);


    /**
     * 获取领导信息及相关新闻
     */
    @GET("leader/getleadernews")
    Observable<NewsListBean> getLeaderNews(
            @Query("appid") String appid,
            @Query("leader_id") String leader_id,
            @Query("page") String page);

    /**
     * 获取专题列表
     */
    @GET("topic/getList")
    Observable<NewsListBean> getTopicList(
            @Query("appid") String appid,
            @Query("classid") String classid,
            @Query("from") String from,
            @Query("page") String page);

    /** 本刊汇编/本刊策划（专题视频合集）列表：topic_id 为空时不带话题 */
    @GET("topic/getcompilationlist")
    Observable<NewsListBean> getCompilationList(
            @Query("appid") String appid,
            @Query("topic_id") String topicId);

    /**
     * 获取栏目文章列表
     */
    @GET("news/getlist")
    Observable<NewsListBean> getClassNewsList(
            @Query("appid") String appid,
            @Query("classids") String classis,
            @Query("classid") String classid,
            @Query("page") String page,
            @Query("rtime") String rtime,
            @Query("from") String from);

    /**
     * 获取门店列表
     */
    /** 视频直播列表（本视频直播首页）：按栏目或话题，last_time 为上一页最后一条的时间 */
    @GET("live/getlist")
    Observable<NewsListBean> getVideoLiveList(
            @Query("appid") String appid,
            @Query("classid") String classid,
            @Query("topic_id") String topicId,
            @Query("page") String page,
            @Query("last_time") String lastTime,
            @Query("from") String from,
            @Query("pagesize") String pageSize);

    /** 犇视频搜索：word、page、search_type（multi 综合 / post 相关 / 其他为分类） */
    @GET("bsp/search")
    Observable<NewsListBean> searchNews(@QueryMap Map<String, String> parameters);

    /**
     * Same path and query map as searchNews, but as a Retrofit Call the caller runs it with
     * execute or enqueue, and one Call instance can run only once.
     */
    @GET("bsp/search")
    Call<NewsListBean> searchNewsCall(@QueryMap Map<String, String> parameters);

    /**
     * The query key here is appId with a capital I, where the other endpoints send appid; the
     * reply maps to LocalPoiBean, not NewsListBean.
     */
    @GET("minsheng/storeList")
    Observable<LocalPoiBean> getStoreList(@Query("appId") String appid,
                                               @Query("serviceId") String serviceId,
                                               @Query("page") String
            page);

    /**
     * 点赞（按点赞对象 id，话题等）
     */
    @FormUrlEncoded
    @POST("zan/add")
    Observable<cn.com.elrotor.composebase.network.beans.VocBaseResponse> addZan(@FieldMap Map<String, String> params);

    /**
     * 点赞（按内容 id 与内容类型 type）
     */
    @FormUrlEncoded
    @POST("zan/addWithType")
    Observable<cn.com.elrotor.composebase.network.beans.VocBaseResponse> addZanWithType(@FieldMap Map<String, String> params);
}
