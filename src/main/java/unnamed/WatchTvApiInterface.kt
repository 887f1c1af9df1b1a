/*
 * Declares the Retrofit GET endpoints for video lists, the app entrance and live content. Each
 * takes its full query from a map whose entries become query parameters, and emits the parsed
 * package as an RxJava Observable.
 */
package unnamed

import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WatchTvApiInterface {
    /**
     * 视频列表
     */
    @GET("tv/list")
    fun getTvList(@QueryMap map: Map<String, String>): Observable<WatchVideoCastPackage?>

    /**
     * App 入口
     */
    @GET("app/getappentrance")
    fun getAppEntrance(@QueryMap map: Map<String, String>): Observable<WatchTvEntrancePackage?>



    /**
     * 直播现场
     * 预告
     * 回顾
     */
    @GET("live/xianchang")
    fun getLiveXianchang(@QueryMap map: Map<String, String>): Observable<WatchTvLivePackage?>
    /**
     * Used by WatchTvApi.getLiveList when type is "2".
     */
    @GET("live/yugao")
    fun getLiveYugao(@QueryMap map: Map<String, String>): Observable<WatchTvLivePackage?>
    /**
     * Returns WatchTvIndexPackage rather than WatchTvLivePackage like the other live calls;
     * WatchTvApi.getIndex is its caller.
     */
    @GET("live/index")
    fun getLiveIndex(@QueryMap map: Map<String, String>): Observable<WatchTvIndexPackage?>
    /**
     * Used by WatchTvApi.getLiveList when type is "3".
     */
    @GET("live/huigu")
    fun getLiveHuigu(@QueryMap map: Map<String, String>): Observable<WatchTvLivePackage?>
}
