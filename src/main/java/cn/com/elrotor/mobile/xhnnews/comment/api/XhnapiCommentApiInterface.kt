/*
 * Declares the Retrofit endpoints that CommentApi uses for both comment backends. Paths are
 * relative, so each call goes to whichever host the service from createService targets. Write
 * calls send their map as a form body via @FieldMap. Reads, the upload and the delete send it as
 * query parameters via @QueryMap. Observable methods only run when subscribed, while the two Call
 * methods are executed synchronously by CommentApi.
 */
package cn.com.elrotor.mobile.xhnnews.comment.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.qiniu.bean.UploadImageBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface XhnapiCommentApiInterface {

    //发布评论
    @FormUrlEncoded
    @POST("news")
    fun postNews(@FieldMap params: Map<String, String>): Observable<BaseBean>

    /**
     * Same request as postNews, but returned as a Call so the caller can execute it synchronously.
     */
    @FormUrlEncoded
    @POST("news")
    fun postNewsSync(@FieldMap params: Map<String, String>): Call<BaseBean>

    //回复评论
    @FormUrlEncoded
    @POST("news/reply")
    fun postNewsReply(@FieldMap params: Map<String, String>): Observable<BaseBean>

    //回复评论
    @FormUrlEncoded
    @POST("comment/reply")
    fun replyComment(@FieldMap params: Map<String, String>): Observable<BaseBean>

    //更新评论
    @FormUrlEncoded
    @PUT("comment/update")
    fun editComment(@FieldMap params: Map<String, String>): Observable<BaseBean>

    //更新评论
    @FormUrlEncoded
    @PUT("comment/{newsid}")
    fun updateCommentById(@Path("newsid") newsId: String, @FieldMap params: Map<String, String>)
            : Observable<BaseBean>

    /**
     * Cloud-backend counterpart of postNews, called by CommentApi when sIsXinhunan is false.
     */
    @FormUrlEncoded
    @POST("comment/save")
    fun saveComment(@FieldMap params: Map<String, String>): Observable<BaseBean>


    /**
     *  获取接口
     */

    @GET("comment/{newsid}")
    fun getComments(@Path("newsid") newsId: String, @QueryMap params: Map<String, String>): Observable<CommentBean>

    /**
     * Fetching replies and posting a reply share the path comment/reply and differ only by GET
     * versus POST.
     */
    @GET("comment/reply")
    fun getReplies(@QueryMap params: Map<String, String>): Observable<ReplyBean>


    @GET("comment/my")
    fun getMyComments(@QueryMap params: Map<String, String>): Observable<MyCommentBean>


    /**
     * Not form-encoded. params go into the query string, and the RequestBody is sent unchanged
     * with its own media type.
     */
    @POST("upload")
    fun uploadFile(@QueryMap params: Map<String, String>, @Body body: RequestBody)
            : Call<UploadImageBean>

    /**
     * 删除评论
     */
    @DELETE("comment/{commentid}")
    fun deleteComment(@Path("commentid") comment_id: String, @QueryMap params: Map<String, String>) : Observable<BaseBean>

}
