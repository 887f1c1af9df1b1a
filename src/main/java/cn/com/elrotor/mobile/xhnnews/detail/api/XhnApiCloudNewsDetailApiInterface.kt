/*
 * Retrofit GET endpoints on the cloud news service, each returning a NewsDetailPackage stream.
 * getLeaderInfo and getLeaderDetail map to the same leader/getLeaderDetail path, so both send the
 * same request for the same query map.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface XhnApiCloudNewsDetailApiInterface {
    @GET("news/getcontent")
    fun getNews(@QueryMap params: Map<String, String>): Observable<NewsDetailPackage>

    @GET("leader/getLeaderDetail")
    fun getLeaderInfo(@QueryMap params: Map<String, String>): Observable<NewsDetailPackage>

    @GET("leader/getLeaderDetail")
    fun getLeaderDetail(@QueryMap params: Map<String, String>): Observable<NewsDetailPackage>

    @GET("topic/getContent")
    fun getTopicContent(@QueryMap params: Map<String, String>): Observable<NewsDetailPackage>
}
