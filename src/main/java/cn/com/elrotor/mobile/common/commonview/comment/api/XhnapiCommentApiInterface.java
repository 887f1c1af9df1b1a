/*
 * Retrofit declarations for a third comment backend. They cover agree and disagree reactions,
 * posting, liking, listing, replying to and deleting comments, plus a topic news list and comments
 * for xw news items and questions. Every method returns an RxJava Observable except postNewsCall,
 * which returns a Call that runs only when execute or enqueue is invoked. Map-based methods leave
 * the parameter names to callers, while the xw methods name each field.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean;
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean;
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean;

import io.reactivex.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface XhnapiCommentApiInterface {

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
     * 发布评论，返回 Call
     */
    @FormUrlEncoded
    @POST("newscomment")
    @NotNull
    Call<VocBaseResponse> postNewsCall(@FieldMap @NotNull Map<String, String> map);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @PUT("comment/{newsid}")
    @NotNull
    Observable<VocBaseResponse> updateComment(@Path("newsid") @NotNull String newsid, @FieldMap @NotNull Map<String, String> map);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @PUT("wzcomment/comment_thumb")
    @NotNull
    Observable<VocBaseResponse> updateCommentThumb(@FieldMap @NotNull Map<String, String> map);

    /**
     * The path comment/{newsid} is also used by the PUT updateComment above; the HTTP method
     * decides whether comments are listed or a like is sent.
     */
    @GET("comment/{newsid}")
    @NotNull
    Observable<CommentBean> getComment(@Path("newsid") @NotNull String newsid, @QueryMap @NotNull Map<String, String> map);

    /**
     * Saving posts to comment/save, while updates go through submitCommentUpdate as a PUT to
     * comment/update; both send caller-built form maps.
     */
    @FormUrlEncoded
    @POST("comment/save")
    @NotNull
    Observable<VocBaseResponse> saveComment(@FieldMap @NotNull Map<String, String> map);

    @FormUrlEncoded
    @PUT("comment/update")
    @NotNull
    Observable<VocBaseResponse> submitCommentUpdate(@FieldMap @NotNull Map<String, String> map);


    /**
     * This and getWzMyComments return the same bean type and differ only in the comment or
     * wzcomment path prefix.
     */
    @GET("comment/my")
    @NotNull
    Observable<MyCommentBean> getMyComments(@QueryMap @NotNull Map<String, String> map);

    @GET("wzcomment/my")
    @NotNull
    Observable<MyCommentBean> getWzMyComments(@QueryMap @NotNull Map<String, String> map);

    /**
     * getReplies and postCommentReply share the path comment/reply, told apart only by GET versus
     * POST.
     */
    @GET("comment/reply")
    @NotNull
    Observable<ReplyBean> getReplies(@QueryMap @NotNull Map<String, String> map);

    @FormUrlEncoded
    @POST("comment/reply")
    @NotNull
    Observable<VocBaseResponse> postCommentReply(@FieldMap @NotNull Map<String, String> map);

    /**
     * 删除评论
     */
    @DELETE("comment/{commentid}")
    @NotNull
    Observable<VocBaseResponse> deleteComment(@Path("commentid") @NotNull String commentid, @QueryMap @NotNull Map<String, String> map);

    /**
     * 删除 wzcomment 下的评论
     */
    @DELETE("wzcomment/{commentid}")
    @NotNull
    Observable<VocBaseResponse> deleteWzComment(@Path("commentid") @NotNull String commentid, @QueryMap @NotNull Map<String, String> map);

    /**
     * 获取话题新闻列表
     */
    @GET("huatinew/news/{classId}")
    @Nullable
    Observable<NewsListBean> getHuatiNewsList(@Path("classId") @Nullable String classId, @Query("page") @Nullable String pageNum, @Query("deviceid") @Nullable String deviceid, @Query("time") @Nullable String time, @Query("hash") @Nullable String hash);

    /**
     * The xw methods pass named parameters instead of maps, and Retrofit leaves out any of them
     * whose value is null.
     */
    @FormUrlEncoded
    @POST("xw/news/addComment")
    @NotNull
    Observable<XiangWenAddCommentBean> addXiangWenNewsComment(@Field("id") @Nullable String id, @Field("content") @Nullable String content, @Field("authToken") @Nullable String token);

    /**
     * Same fields as the news variant; only the question path differs.
     */
    @FormUrlEncoded
    @POST("xw/question/addComment")
    @NotNull
    Observable<XiangWenAddCommentBean> addXiangWenQuestionComment(@Field("id") @Nullable String id, @Field("content") @Nullable String content, @Field("authToken") @Nullable String token);

    /**
     * Lists comments a page at a time, sending the id, authToken and time as query parameters.
     */
    @GET("xw/news/commentList")
    @NotNull
    Observable<XiangWenCommentBean> getXiangWenNewsComments(@Query("page") @Nullable String page, @Query("id") @Nullable String id, @Query("authToken") @Nullable String token, @Query("time") @Nullable String time);

    @GET("xw/question/commentList")
    @NotNull
    Observable<XiangWenCommentBean> getXiangWenQuestionComments(@Query("page") @Nullable String page, @Query("id") @Nullable String id, @Query("authToken") @Nullable String token, @Query("time") @Nullable String time);
}
