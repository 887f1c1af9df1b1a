/*
 * Retrofit endpoint declarations that return RxJava Observables. There are two forms of the
 * channel-menu request, one with fixed appid and type query parameters and one that takes any
 * query map, plus a column-category lookup.
 */
package cn.com.elrotor.mobile.xhnnews.api;

import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QxrmtApiInterface {

    /**
     * 获取频道列表
     */
    @GET("app/getmenu")
    Observable<DingyueListBean> getMenu(@Query("appid") String appid,
                                        @Query("type") String type);

    /**
     * 获取频道列表（appid、type 等参数由调用方给出）
     */
    @GET("app/getmenu")
    Observable<DingyueListBean> dingyueList(@QueryMap Map<String, String> params);

    /**
     * Each entry in the map becomes a query parameter of the news/getcate request.
     */
    @GET("news/getcate")
    Observable<SubColumnPackage> getColumns(@QueryMap Map<String, String> params);

}
