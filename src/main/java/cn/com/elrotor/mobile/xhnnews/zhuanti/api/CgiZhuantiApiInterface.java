/*
 * Retrofit declaration of a GET to wxhnpush.php. Every map entry becomes a query parameter, and
 * the body is parsed into an Xhn_Zhuanti observable.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CgiZhuantiApiInterface {
    @GET("wxhnpush.php")
    Observable<Xhn_Zhuanti> fetchZhuanti(@QueryMap Map<String, String> map);
}
