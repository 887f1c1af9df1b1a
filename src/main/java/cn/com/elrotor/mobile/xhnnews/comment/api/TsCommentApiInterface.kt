/*
 * Declares the single Retrofit call for the TS backend. Comment lists are fetched with a
 * form-encoded POST to api.php, and fields in the map choose the operation.
 */
package cn.com.elrotor.mobile.xhnnews.comment.api

import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TsCommentApiInterface {

    @FormUrlEncoded
    @POST("api.php")
    fun getTsComments(@FieldMap params: Map<String, String>): Observable<CommentBean>

}
