/*
 * Declares form-encoded POST endpoints for liking a witness item and upvoting a short video; each
 * takes its whole body as a field map built by WitnessDetailApi.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api

import cn.com.elrotor.mobile.network.beans.BaseBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WitnessDetailApiInterface {

    @FormUrlEncoded
    @POST("wxhnpush.php")
    fun praise(@FieldMap map: Map<String, String>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("shortvideo/shortVideoUp")
    fun upvoteShortVideo(@FieldMap map: Map<String, String>): Observable<BaseBean>
}
