/*
 * A Retrofit interface with one GET call to xhn/hotword/multi_search, which sends the keyword and
 * timestamp as query parameters and returns an RxJava Observable of ServiceActivityZhuantiBean.
 */
package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceActivityZhuantiBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XhnApiv2SearchApiInterface {

    @GET("xhn/hotword/multi_search")
    Observable<ServiceActivityZhuantiBean> multiSearch(@Query("keyword") String tag,
                                                       @Query("timestamp") String timestamp);
}
