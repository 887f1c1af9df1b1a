/*
 * Declares Retrofit endpoints for comments and replies in two families. The comment and mujizhe
 * routes serve WitnessDetailApi's signed path, and the shortvideo routes serve its ApixhncloudApi
 * path. Mutating calls are form-encoded from a FieldMap, while the GET routes send their
 * parameters as query strings.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface XhnapiWitnessDetailApiInterface {
    /**
     * 提交 随手拍评论回复
     */
    @FormUrlEncoded
    @POST("mujizhe/reply")
    fun postWitnessReply(@FieldMap map: Map<String, String>): Observable<BaseBean>

    /**
     * 提交 随手拍评论
     */
    @FormUrlEncoded
    @POST("mujizhe")
    fun postWitness(@FieldMap map: Map<String, String>): Observable<BaseBean>

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @PUT("comment/{newsid}")
    fun updateComment(@Path("newsid") newsId: String, @FieldMap map: Map<String, String>): Observable<BaseBean>

    /**
     * 获取 随手拍评论
     */
    @GET("comment/{newsid}")
    fun getComments(@Path("newsid") newsId: String, @QueryMap map: Map<String, String>): Observable<WitnessCommentPackage>

    /**
     * 获取 随手拍评论回复
     */
    @GET("comment/reply")
    fun getReplies(@QueryMap map: Map<String, String>): Observable<WitnessReplyPackage>

    /**
     * 默认渠道
     */
    @FormUrlEncoded
    @POST("shortvideo/getCommentList")
    fun getCommentList(@FieldMap params: MutableMap<String, String>): Observable<WitnessCommentPackage>

    /**
     * Called with cid and page from WitnessDetailApi.loadReplies.
     */
    @FormUrlEncoded
    @POST("shortvideo/getReplyList")
    fun getReplyList(@FieldMap params: MutableMap<String, String>): Observable<WitnessReplyPackage>

    /**
     * Cloud counterpart of postWitness, sent with type 8.
     */
    @FormUrlEncoded
    @POST("shortvideo/addComment")
    fun addComment(@FieldMap params: MutableMap<String, String>): Observable<BaseBean>

    /**
     * Cloud counterpart of postWitnessReply, with fields id, cid, content and type 8.
     */
    @FormUrlEncoded
    @POST("shortvideo/addReply")
    fun addReply(@FieldMap params: MutableMap<String, String>): Observable<BaseBean>

    /**
     * Cloud counterpart of updateComment, with both id and cid sent as fields.
     */
    @FormUrlEncoded
    @POST("shortvideo/commentUp")
    fun upvoteComment(@FieldMap params: MutableMap<String, String>): Observable<BaseBean>
}
