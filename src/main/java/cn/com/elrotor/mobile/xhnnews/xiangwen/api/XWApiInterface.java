/*
 * Retrofit declarations for the feature's endpoints, all POSTed to the same relative path api.php;
 * the server tells them apart by the "op" value that XWApi puts in the parameter map. Methods
 * returning Call are run synchronously with execute(), while Observable ones are subscribed to by
 * XWApi's asynchronous wrappers, and each reply is parsed into the named bean.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWAreaPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWDetailPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMainPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMyplPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMyztPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWPinglunPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWTypePackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWUploadImageBean;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWZanPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWlistPackage;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface XWApiInterface {

    /**
     * Not form-encoded: the map goes into the URL query string and the body carries the raw
     * RequestBody built by the caller.
     */
    @POST("api.php")
    Call<XWUploadImageBean> uploadFile(@QueryMap Map<String, String> options, @Body RequestBody body);

    /**
     * With FormUrlEncoded and FieldMap, each map entry becomes one name=value pair in the form
     * body, and a null key or value is rejected.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BaseBean> submitForm(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWDetailPackage> fetchDetail(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWTypePackage> fetchTypes(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWMyztPackage> fetchMyTopics(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWPinglunPackage> postComment(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWAreaPackage> fetchAreas(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWMainPackage> fetchIndex(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWMyplPackage> fetchMyComments(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api.php")
    Observable<XWlistPackage> fetchList(@FieldMap Map<String, String> options);

    /**
     * The reply carries only the status fields that BaseBean holds.
     */
    @FormUrlEncoded
    @POST("api.php")
    Observable<XWZanPackage> praise(@FieldMap Map<String, String> options);

}
