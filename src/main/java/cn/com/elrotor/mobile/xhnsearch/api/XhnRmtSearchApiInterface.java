/*
 * Retrofit endpoint declarations for search requests, written as Kotlin suspend functions seen
 * from Java. Each trailing Continuation receives a NetworkResponse wrapping the bean parsed for
 * that endpoint, and the Object return carries either the suspended marker or the finished result.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceActivityZhuantiBean;
import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceList;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnRmtSearchBean;
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeSearchBean;
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment.ActivitySearchResultBean;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface XhnRmtSearchApiInterface {
    /**
     * All query parameters come from the map, so the caller chooses every key and value sent to
     * v5/es/search.
     */
    @GET("v5/es/search")
    @Nullable
    Object search(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super NetworkResponse<XhnRmtSearchBean>> continuation);

    @GET("v3/bsp/searchMedia")
    @Nullable
    Object searchMedia(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super NetworkResponse<BenKeSearchBean>> continuation);

    /**
     * Retrofit omits a query parameter whose value is null, so a null keyword sends only the
     * timestamp.
     */
    @GET("v5/xhnhotword/multi_search")
    @Nullable
    Object multiSearch(@Query("keyword") @Nullable String keyword, @Query("timestamp") @NotNull String timestamp, @NotNull Continuation<? super NetworkResponse<ServiceActivityZhuantiBean>> continuation);

    /**
     * appid, keyword and page are all passed as strings; any of them left null is dropped from the
     * URL.
     */
    @GET("v5/xhnservice/squareAllList")
    @Nullable
    Object searchSquareList(@Query("appid") @Nullable String appId, @Query("keyword") @Nullable String keyword, @Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<ActivitySearchResultBean>> continuation);

    @GET("v5/xhnhotword/serviceList")
    @Nullable
    Object getServiceList(@Query("appid") @Nullable String appId, @Query("adviceid") @Nullable String adviceId, @Query("class_ids") @Nullable String classIds, @NotNull Continuation<? super NetworkResponse<ServiceList>> continuation);
}
