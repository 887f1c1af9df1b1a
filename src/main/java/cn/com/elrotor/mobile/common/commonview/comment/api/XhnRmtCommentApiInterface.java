/*
 * Retrofit declarations for the v5 comment endpoints. They cover a news item's comments, the
 * current user's and a user's comments, saving and updating comments, and listing and posting
 * replies. Each method returns an Observable typed to the bean that its response body is converted
 * into. The maps carry the request parameters, so the key names are decided by callers.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean;
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean;
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean;
import cn.com.elrotor.mobile.common.commonview.comment.bean.UserCommentBean;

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

public interface XhnRmtCommentApiInterface {

    /**
     * 我评论过的新闻
     */
    @GET("v5/comment/my")
    @NotNull
    Observable<MyCommentBean> getMyComments(@QueryMap @NotNull Map<String, String> map);


    /**
     * Sends the map as form fields to v5/comment/save and returns only the generic base response.
     */
    @FormUrlEncoded
    @POST("v5/comment/save")
    @NotNull
    Observable<VocBaseResponse> saveComment(@FieldMap @NotNull Map<String, String> map);

    /**
     * 获取新闻的评论
     */
    @GET("v5/comment/{newsid}")
    @NotNull
    Observable<CommentBean> getComment(@Path("newsid") @NotNull String newsid, @QueryMap @NotNull Map<String, String> map);


    /**
     * 我的评论
     */
    @GET("v5/comment/user")
    @NotNull
    Observable<UserCommentBean> getUserComments(@QueryMap @NotNull Map<String, String> map);

    /**
     * Unlike the same-named method in the cloud interface, this one takes no path id, so any
     * comment id has to travel in the map. getReplies and postReply below share the path
     * v5/comment/reply, and only the HTTP method tells them apart.
     */
    @FormUrlEncoded
    @PUT("v5/comment/update")
    @NotNull
    Observable<VocBaseResponse> updateComment(@FieldMap @NotNull Map<String, String> map);

    /**
     * 回复列表
     */
    @GET("v5/comment/reply")
    @NotNull
    Observable<ReplyBean> getReplies(@QueryMap @NotNull Map<String, String> map);

    /**
     * 发布回复
     */
    @FormUrlEncoded
    @POST("v5/comment/reply")
    @NotNull
    Observable<VocBaseResponse> postReply(@FieldMap @NotNull Map<String, String> map);
}
