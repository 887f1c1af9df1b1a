/*
 * Declares the Retrofit service for the shared wxhnpush.php endpoint, where the server tells
 * operations apart by the action entry in the map rather than by path. Every method returns an
 * RxJava Observable of the parsed response type.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhDetailBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowTypeBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface XhnhApiInterface {

    @GET("wxhnpush.php")
    fun getWeixinView(@QueryMap params: Map<String, String?>): Observable<XhnhBean>


    @GET("wxhnpush.php")
    fun getFollowList(@QueryMap params: Map<String, String?>): Observable<XhnhFollowBean>


    @GET("wxhnpush.php")
    fun getNoFollowList(@QueryMap params: Map<String, String?>): Observable<XhnhNoFollowBean>


    /**
     * Despite its name, this is a GET, so the follow change travels in the query string.
     */
    @GET("wxhnpush.php")
    fun postStore(@QueryMap params: Map<String, String?>): Observable<BaseBean>


    @GET("wxhnpush.php")
    fun getFollowTypes(@QueryMap params: Map<String, String?>): Observable<XhnhFollowTypeBean>


    /**
     * FormUrlEncoded with FieldMap sends the map as the POST body, while the other methods use
     * QueryMap.
     */
    @FormUrlEncoded
    @POST("wxhnpush.php")
    fun postInfo(@FieldMap params: Map<String, String>): Observable<BaseBean>


    @GET("wxhnpush.php")
    fun getMedia(@QueryMap params:Map<String,String>):Observable<XhnhDetailBean>
}
