package com.evnedor.wxhn.newslist.api;

import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用于 cgi 服务器获取数据的 api 接口
 */
public interface CgiNewsListApiInterface {

    /**
     * 按栏目获取文章列表
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsList(
            @Query("version") String version,
            @Query("action") String action,
            @Query("classid") String classid,
            @Query("page") String page);

    /**
     * 按 ID 和 rtime 获取文章列表
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListByRtime(
            @Query("version") String version,
            @Query("action") String action,
            @Query("ID") String ID,
            @Query("page") String page,
            @Query("rtime") String rtime);
    /**
     * 按栏目、rtime 和 adviceid 获取文章列表
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getNewsListByAdvice(
            @Query("version") String version,
            @Query("action") String action,
            @Query("classid") String classid,
            @Query("page") String page,
            @Query("rtime") String rtime,
            @Query("adviceid") String adviceid,
            @Query("from") String from);

    /**
     * 个人投稿列表
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getUserNewsList(
            @Query("version") String version,
            @Query("action") String action,
            @Query("userid") String userid,
            @Query("page") String page);

    /**
     * 对文章执行操作，操作类型由 action 指定
     */
    @POST("wxhnpush.php")
    @FormUrlEncoded
    Observable<BaseBean> postNewsAction(
            @Field("version") String version,
            @Field("action") String action,
            @Field("newsid") String newsid,
            @Field("feedtype") String feedtype,
            @Field("IsAtlas") String isAtlas);

    /**
     * 获取机器人文章
     */
    @POST("wxhnpush.php")
    @FormUrlEncoded
    Observable<NewsListBean> postNewsListRobot(
            @Field("version") String version,
            @Field("action") String action,
            @Field("classid") String classid,
            @Field("page") String page,
            @Field("adviceid") String adviceid,
            @Field("robot") String robot,
            @Field("readdid") String readdid);

    /**
     * 按频道名获取文章列表
     */
    @GET("wxhnpush.php")
    Observable<NewsListBean> getChannelNewsList(
            @Query("version") String version,
            @Query("action") String action,
            @Query("channelname") String channelname,
            @Query("page") String page);
}
