/*
 * Retrofit endpoints on the CGI service. Both call the same wxhnpush.php script, and the action
 * entry in the query map picks what it returns.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CgiNewsDetailApiInterface {
    @GET("wxhnpush.php")
    fun getNewsDetail(@QueryMap params: Map<String, String>): Observable<NewsDetailPackage>

    @GET("wxhnpush.php")
    fun getNewsText(@QueryMap params: Map<String, String>): Observable<DetailTextBean>
}
