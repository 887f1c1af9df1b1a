/*
 * Retrofit declarations for both short-video backends, each returning an RxJava 2 Observable that
 * performs the HTTP call when subscribed. The wxhnpush.php methods share one path and depend on an
 * "action" value in their parameters to pick the operation; the shortvideo/ paths name the
 * operation themselves and take form fields.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WitnessApiInterface {
    @FormUrlEncoded
    @POST("shortvideo/shortVideoNav")
    Observable<ChannelListBean> fetchWitnessNav(@FieldMap Map<String, String> headers);

    @GET("wxhnpush.php")
    Observable<ChannelListBean> fetchChannelList(@QueryMap Map<String, String> header);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchWitnessQuery(@QueryMap Map<String, String> header);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchWitnessVideos(@Query("version") String appVersion, @Query("action") String action,
                                                        @Query("page") String page, @Query("rtime") String time,
                                                        @Query("classid") String classid, @Query("order") String order);

    @FormUrlEncoded
    @POST("shortvideo/shortVideoDislike")
    Observable<BaseBean> dislikeShortVideo(@FieldMap Map<String, String> headers);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchWitnessContent(@QueryMap Map<String, String> header);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> fetchWitnessManagerList(@QueryMap Map<String, String> header);

    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> searchWitnessUsers(@QueryMap Map<String, String> header);

    @Multipart
    @POST("wxhnpush.php")
    Observable<BaseBean> submitWitnessLike(@Part("version") RequestBody version, @Part("action") RequestBody action,
                                           @Part("id") RequestBody id);

    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<BaseBean> postWitnessInfo(@FieldMap Map<String, String> header);

    @FormUrlEncoded
    @POST("wxhnpush.php")
    Observable<BaseBean> postWitnessStatus(@FieldMap Map<String, String> header);

    @FormUrlEncoded
    @POST("shortvideo/addShortVideo")
    Observable<BaseBean> addShortVideo(@FieldMap Map<String, String> headers);

    /**
     * WitnessApi's cloud path uses this one endpoint for the user list, keyword search, channel
     * list and content list; only the fields in the map differ.
     */
    @FormUrlEncoded
    @POST("shortvideo/getList")
    Observable<WitnessVideoListBean> fetchShortVideoList(@FieldMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("shortvideo/myList")
    Observable<WitnessVideoListBean> fetchMyShortVideos(@FieldMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("shortvideo/searchUser")
    Observable<WitnessVideoListBean> searchShortVideoUsers(@FieldMap Map<String, String> headers);

    @FormUrlEncoded
    @POST("shortvideo/delShortVideo")
    Observable<BaseBean> deleteShortVideo(@FieldMap Map<String, String> headers);
}
