/*
 * Declares the three Retrofit GET calls behind GovDeptApi. Each takes its whole query from a map,
 * with every entry becoming one query parameter, and emits the parsed package through an RxJava
 * Observable.
 */
package unnamed

import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptNewsListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptTypePackage

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GovDeptApiInterface {
    /**
     * 部门分类
     */
    @GET("gov/gettypelist")
    fun getTypeList(@QueryMap map: Map<String, String>): Observable<DeptTypePackage?>
    /**
     * 部门列表
     */
    @GET("gov/getlists")
    fun getLists(@QueryMap map: Map<String, String>): Observable<DeptListPackage?>
    /**
     * 部门下新闻列表
     */
    @GET("gov/getgovnews")
    fun getGovNews(@QueryMap map: Map<String, String>): Observable<DeptNewsListPackage?>
}
