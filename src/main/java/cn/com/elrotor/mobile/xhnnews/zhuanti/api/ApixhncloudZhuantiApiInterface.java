/*
 * Retrofit declaration of a GET on topic/index. The whole query string is built from the caller's
 * map, and the reply is parsed into an XhnCloudZhuantiPackage and emitted through an RxJava
 * Observable.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The cloud host's topic endpoint, as ZhuantiApi.requestCloudZhuanti calls it.
 */
public interface ApixhncloudZhuantiApiInterface {
    @GET("topic/index")
    Observable<XhnCloudZhuantiPackage> fetchCloudZhuanti(@QueryMap Map<String, String> map);
}
