/*
 * Retrofit PUT endpoints that send form-encoded fields and return a BaseBean. updateNews puts
 * newsid into the URL path, while updateNewsComment carries all its data in the fields.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PUT
import retrofit2.http.Path

interface XhnapiNewsDetailApiInterface {
    @PUT("news/{newsid}")
    @FormUrlEncoded
    fun updateNews(@Path("newsid") newsid: String, @FieldMap params: Map<String, String>): Observable<BaseBean>

    @PUT("comment/newsupdate")
    @FormUrlEncoded
    fun updateNewsComment(@FieldMap params: Map<String, String>): Observable<BaseBean>
}
