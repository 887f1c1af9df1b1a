package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 新湖南 api 服务（XhnRmtApi）上的基础数据接口
 */
public interface XhnApi2ApiInterface {
    /** 热搜词列表 */
    @GET("v5/xhnhotword/hotList")
    Observable<HotSearchListBean> getHotSearchList();
}
