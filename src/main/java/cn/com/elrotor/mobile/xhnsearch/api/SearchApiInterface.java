package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnSearchResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SearchApiInterface {

    /**
     * Every entry of the map goes out as a query parameter. The caller's "action" value picks the
     * operation.
     */
    @GET("wxhnpush.php")
    Observable<XhnSearchResultBean> searchPush(@QueryMap Map<String, String> parameters);
}
