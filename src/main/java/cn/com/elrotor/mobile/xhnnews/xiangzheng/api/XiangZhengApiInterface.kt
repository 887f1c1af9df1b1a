/*
 * Declares Retrofit GET endpoints that each return an RxJava Observable of a response bean. Every
 * call takes its query as a string map, so callers build all parameters, and Retrofit appends each
 * entry to the relative path.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface XiangZhengApiInterface {
    /**
     * Unlike the other two endpoints, this one targets a PHP script path rather than a leader
     * resource.
     */
    @GET("wxhnpush.php")
    fun getPushLeads(@QueryMap params: Map<String, String>): Observable<XiangZhengLeadBean>

    @GET("leader/getLeaderList")
    fun getLeaderList(@QueryMap params: Map<String, String>): Observable<XhnCloudXiangZhengLeadBean>

    @GET("leader/getGovList")
    fun getGovList(@QueryMap params: Map<String, String>): Observable<XhnCloudGovBean>
}
