package cn.com.elrotor.mobile.xhnsearch.api;

import cn.com.elrotor.mobile.xhnsearch.api.beans.WZPackage;
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnSearchResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 获取新闻搜索结果的Api接口  apixhncloud端
 */
public interface XhnCloudSearchApiInterface {


    /**
     * 获取问政新闻Api地址
     */
    @GET("wz/getwzlists")
    Observable<WZPackage> getWzLists(@QueryMap Map<String, String> parameters);


    /**
     * 获取新闻结果Api地址
     */
    @GET("news/getsearch")
    Observable<XhnSearchResultBean> getNewsSearch(@QueryMap Map<String, String> parameters);
}
