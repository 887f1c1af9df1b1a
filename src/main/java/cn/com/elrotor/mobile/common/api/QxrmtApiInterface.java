/*
 * Retrofit declarations for column, topic, leader, push and menu endpoints. Each returns an RxJava
 * Observable that sends its request when subscribed.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QxrmtApiInterface {
    /** 获取频道数据 */
    @GET("news/getcate")
    Observable<SubColumnPackage> getSubColumns(@QueryMap Map<String, String> options);

    /**
     * 获取栏目新闻
     */
    @GET("news/getlist")
    Observable<NewsListBean> getNewsList(@Query("appid") String appid,
                                         @Query("classid") String classid,
                                         @Query("page") String page,
                                         @Query("rtime") String rtime,
                                         @Query("from") String from);

    /** 获取某个话题的新闻列表 */
    @GET("topic/getList")
    Observable<NewsListBean> getTopicList(@Query("appid") String appid,
                                          @Query("classid") String classid,
                                          @Query("from") String from,
                                          @Query("page") String page);

    /** 获取领导相关新闻 */
    @GET("leader/getleadernews")
    Observable<NewsListBean> getLeaderNews(@Query("appid") String appid,
                                           @Query("leader_id") String leader_id,
                                           @Query("page") String page);

    /**
     * 获取推荐频道
     */
    @GET("push/getlist")
    Observable<NewsListBean> getPushList(@Query("appid") String appid,
                                         @Query("page") String page);

    /**
     * 获取菜单
     */
    @GET("app/getmenu")
    Observable<DingyueListBean> getMenu(@Query("appid") String appid,
                                        @Query("type") String type);

    /**
     * 按参数获取菜单
     */
    @GET("app/getmenu")
    Observable<DingyueListBean> getMenuByParams(@QueryMap Map<String, String> options);

}
