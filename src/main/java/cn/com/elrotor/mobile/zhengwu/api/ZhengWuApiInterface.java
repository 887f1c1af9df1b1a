/*
 * Declares the Retrofit endpoints used by the zhengwu module, relative to the base URL the service
 * is built with. Methods returning Observable send their request when subscribed, which ZhengWuApi
 * does at once. Methods returning Call send it only when the caller executes them, as the blocking
 * facade methods do. QueryMap endpoints put the map into URL query parameters, and FieldMap ones
 * send it as a form-encoded body.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import io.reactivex.Observable;

import java.util.Map;

import model.services.ServicePackage;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ZhengWuApiInterface {

    @GET("news/getcate")
    Observable<SubColumnPackage> getCategories(@QueryMap Map<String, String> map);

    /**
     * Mixes query parameters with a raw RequestBody, so the image travels as the whole request
     * body rather than as a multipart part.
     */
    @POST("app/upload")
    Call<ZhengWuUploadImageBean> uploadImage(@QueryMap Map<String, String> params, @Body RequestBody imageFile);

    @POST("wz/postnew")
    @FormUrlEncoded
    Call<BaseBean> postNewWz(@FieldMap Map<String, String> params);

    @GET("minsheng/getservice")
    Observable<ServicePackage> getMinshengServices(@QueryMap Map<String, String> parms);

    @GET("zhengwu/getservice")
    Observable<ServicePackage> getZhengwuServices(@QueryMap Map<String, String> parms);

    @GET("service/getlist")
    Observable<WZServicePackage> getServiceList(@QueryMap Map<String, String> parms);

    @GET("app/getappentrance")
    Observable<AppentrancePackage> getAppEntrance(@QueryMap Map<String, String> parms);

    /**
     * Same path as getWenZhengTypes; the two differ only in the type the reply is parsed into.
     */
    @GET("wz/gettypelists")
    Observable<WZTypePackage> getWzTypes(@QueryMap Map<String, String> parms);

    @GET("wz/getwzlists")
    Observable<WZPackage> getWzList(@QueryMap Map<String, String> parms);

    @GET("wz/getindexlists")
    Observable<WZPackage> getWzIndexList(@QueryMap Map<String, String> parms);

    @GET("wz/gettypelists")
    Observable<WenZhengTypePackage> getWenZhengTypes(@QueryMap Map<String, String> parms);

    /**
     * 问政详情（详情页调用）
     */
    @GET("wz/getdetail")
    Observable<VocBaseResponse> getDetail(@Query("id") String id, @Query("appid") String appId);

    /**
     * Same request as getDetail, but the reply is parsed into WZDetailBean instead of the generic
     * response.
     */
    @GET("wz/getdetail")
    Observable<WZDetailBean> getDetailBean(@Query("id") String id, @Query("appid") String appId);

    /**
     * 给问政点赞
     */
    @POST("wz/zan")
    @FormUrlEncoded
    Observable<VocBaseResponse> postZan(@FieldMap Map<String, String> params);

    /**
     * 发表问政评论（id、content、位置、pics_json）
     */
    @POST("wz/postcomment")
    @FormUrlEncoded
    Call<VocBaseResponse> postComment(@FieldMap Map<String, String> params);
}
