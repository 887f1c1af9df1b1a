/*
 * Retrofit GET on api.php of the ts server. Every query parameter (op, keyword, page) comes from
 * the caller's map, and the reply is parsed into an XWSearchResultBean.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.xhnsearch.api.beans.XWSearchResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 湘问 search on the ts server (op=search, keyword, page).
 */
public interface TsSearchApiInterface {

    @GET("api.php")
    Observable<XWSearchResultBean> getSearchResult(@QueryMap Map<String, String> parameters);
}
