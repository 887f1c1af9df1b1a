/*
 * Declares the Retrofit bindings for the feature. Every method targets the same relative path
 * wxhnpush.php, and the server tells them apart by the action value that XiangYingApi puts in the
 * map. The Observable methods are subscribed by their caller, while the Call methods are run with
 * execute().
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api

import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingUploadImageBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface XiangYingApiInterface {

    @GET("wxhnpush.php")
    fun fetchMain(@QueryMap map: Map<String, String>): Observable<XiangYingPackage>

    @GET("wxhnpush.php")
    fun fetchTypes(@QueryMap map: Map<String, String>): Observable<XiangYingTypeBean>

    @GET("wxhnpush.php")
    fun fetchList(@QueryMap map: Map<String, String>): Observable<XiangYingShowBean>

    /**
     * This is a POST with no body, so the praise id travels only in the query string.
     */
    @POST("wxhnpush.php")
    fun postPraise(@QueryMap map: Map<String, String>): Observable<BaseBean>

    @POST("wxhnpush.php")
    fun uploadImage(@QueryMap map: Map<String, String>, @Body body:RequestBody): Call<XiangYingUploadImageBean>

    @FormUrlEncoded
    @POST("wxhnpush.php")
    fun postForm(@FieldMap map: Map<String, String>):Call<BaseBean>

}
