/*
 * Declares Retrofit HTTP endpoints for news content, related items, reporter questions, push lists
 * and favourites. Most methods are Kotlin suspend functions written in Java form. They return
 * Object, take a Continuation as their last parameter, and deliver a NetworkResponse that wraps
 * the response bean, so they are meant to be called from a coroutine. setStore and unsetStore
 * instead return an RxJava Observable of VocBaseResponse and form-encode the map entries as
 * fields. Retrofit leaves out any @Query argument that is null, and the reporter path starts with
 * a slash, so it resolves against the host root rather than the base URL's path.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailBeanForRmt;
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean;
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailReporterBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 融媒体接口
 */
public interface XhnRmtApiInterface {

    /**
     * 获取推送列表
     */
    @GET("v5/xhnpushmanage/getPushList")
    @Nullable
    Object getPushList(
            @Query("id") @Nullable String id,
            @Query("appid") @Nullable String appid,
            @Query("timestamp") @Nullable String timestamp,
            @NotNull Continuation<? super NetworkResponse<XhnRmtNewsListBean>> $completion
    );

    /**
     * 获取新闻详情接口
     */
    @GET("v5/news/getcontent")
    @Nullable
    Object getNewsDetail(
            @Query("tid") @Nullable String tid,
            @Query("appid") @Nullable String appid,
            @Query("class_id") @Nullable String class_id,
            @NotNull Continuation<? super NetworkResponse<NewsDetailBeanForRmt>> $completion
    );

    /**
     * 获取相关新闻条目,无分页
     */
    @GET("v5/news/related")
    @Nullable
    Object getRelated(
            @Query("tid") @Nullable String tid,
            @Query("appid") @Nullable String appid,
            @NotNull Continuation<? super NetworkResponse<NewsRelatedForRmt>> $completion
    );

    /**
     * 获取文章的记者信息
     */
    @GET("/v5/news/getAsk")
    @Nullable
    Object getReporterQuestions(
            @Query("tid") @Nullable String tid,
            @Query("appid") @Nullable String appid,
            @NotNull Continuation<? super NetworkResponse<NewsDetailReporterBean>> $completion
    );

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("v5/user/set_store")
    @Nullable
    Observable<VocBaseResponse> setStore(@FieldMap @NotNull Map<String, String> params);

    /**
     * Checks favourite state. The map is sent form-encoded as POST fields, and the result arrives
     * as an XhnFavBaseBean inside NetworkResponse through the coroutine, unlike setStore and
     * unsetStore, which return an Observable.
     */
    @FormUrlEncoded
    @POST("v5/user/check_store")
    @Nullable
    Object checkStore(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super NetworkResponse<XhnFavBaseBean>> $completion);

    /**
     * Fetches an article's text as DetailTextBeanForXhnRmt. The article id and appid go as query
     * parameters, and a null one is left out of the URL.
     */
    @GET("v5/news/get_news_text")
    @Nullable
    Object getNewsText(
            @Query("tid") @Nullable String tid,
            @Query("appid") @Nullable String appid,
            @NotNull Continuation<? super NetworkResponse<DetailTextBeanForXhnRmt>> $completion);

    /**
     * 取消收藏接口
     */
    @FormUrlEncoded
    @POST("v5/user/unset_store")
    @Nullable
    Observable<VocBaseResponse> unsetStore(@FieldMap @NotNull Map<String, String> params);
}
