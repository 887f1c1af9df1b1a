/*
 * Retrofit declarations for the comment endpoints of one backend. Each method returns an RxJava
 * Observable that sends its request when subscribed. Form-encoded calls send the map entries as
 * fields, GET calls send them as query parameters, and the news id fills the path segment. Paths
 * are relative to the base URL of the Retrofit instance that builds the interface.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface XhnCloudCommentApiInterface {

    /**
     * 新闻赞同、不赞同，顶
     */
    @FormUrlEncoded
    @POST("news/reply")
    @NotNull
    Observable<VocBaseResponse> replyNews(@FieldMap @NotNull Map<String, String> map);

    /**
     * 发布评论
     */
    @FormUrlEncoded
    @POST("newscomment")
    @NotNull
    Observable<VocBaseResponse> postNewsComment(@FieldMap @NotNull Map<String, String> map);


    /**
     * 点赞
     */
    @FormUrlEncoded
    @PUT("comment/{newsid}")
    @NotNull
    Observable<VocBaseResponse> updateComment(@Path("newsid") @NotNull String newsid, @FieldMap @NotNull Map<String, String> map);

    /**
     * 获取新闻的评论
     */
    @GET("wzcomment/{newsid}")
    @NotNull
    Observable<CommentBean> getWzComment(@Path("newsid") @NotNull String newsid, @QueryMap @NotNull Map<String, String> map);
}
