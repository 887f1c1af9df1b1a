package cn.com.elrotor.mobile.xhnnews.api;

import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean.BenHot24Bean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 犇视频 (short-video) endpoints on the xhncloud server.
 */
public interface BenShiPinApiInterface {

    /**
     * 犇视频 24 小时热榜
     */
    @GET("bsp/getHot24List")
    Observable<BenHot24Bean> getHot24List(@QueryMap Map<String, String> parameters);
}
