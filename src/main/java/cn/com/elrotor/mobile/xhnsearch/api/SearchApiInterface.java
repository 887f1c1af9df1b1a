/*
 * Retrofit declarations for the wxhnpush.php news search and for two forms of the
 * v3/bsp/searchMedia media search.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnSearchResultBean;
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.BenKeSearchBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SearchApiInterface {

    @GET("wxhnpush.php")
    Observable<XhnSearchResultBean> searchPush(@QueryMap Map<String, String> parameters);

    @GET("v3/bsp/searchMedia")
    Observable<BenKeSearchBean> searchBenKe(@Query("appid") String appid, @Query("word") String word, @Query("page") String page);

    /**
     * Same endpoint as searchBenKe, but it returns a Call that the caller must execute or enqueue,
     * and every query parameter comes from the map.
     */
    @GET("v3/bsp/searchMedia")
    Call<BenKeSearchBean> searchBenKeCall(@QueryMap Map<String, String> parameters);
}
