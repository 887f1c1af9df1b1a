/*
 * Declares Retrofit endpoints for the short-video list and its category tabs, and for the audio
 * main list and channel detail. Each is a suspending call whose Continuation receives the response
 * wrapped in NetworkResponse. The POST calls send the given map as form fields, while the GET
 * calls send page and rv_id as query parameters.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.bean.MediaAudioDataBean;
import cn.com.elrotor.mobile.xhnmedia.mediacompose.audio.chanel.bean.AudioChannelDataBean;
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list.WitnessListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessChannelListBean;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths with a leading slash are resolved by Retrofit from the host root, ignoring any path in the
 * base URL, while paths without one are resolved relative to it. The Alt methods share their
 * pair's fields and result type but use a path without the v5 segment. A null query value is left
 * out of the URL.
 */
public interface MediaApiInterface {

    /*
    * 作品首页数据列表
    * v5/shortvideo/getList
    * */
    @FormUrlEncoded
    @POST("v5/shortvideo/getList")
    @Nullable Object getShortVideoList(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super NetworkResponse<WitnessListBean>> continuation);

    /*
     * 作品首页数据列表
     * shortvideo/getList
     * */
    @FormUrlEncoded
    @POST("shortvideo/getList")
    @Nullable Object getShortVideoListAlt(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super NetworkResponse<WitnessListBean>> continuation);

    /*
     * 作品首页顶部标签分类
     * /v5/shortvideo/getCategory
     * */
    @FormUrlEncoded
    @POST("/v5/shortvideo/getCategory")
    @Nullable Object getShortVideoCategory(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super NetworkResponse<WitnessChannelListBean>> continuation);


    /*
     * 作品首页顶部标签分类
     * shortvideo/getCategory
     * */
    @FormUrlEncoded
    @POST("shortvideo/getCategory")
    @Nullable Object getShortVideoCategoryAlt(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super NetworkResponse<WitnessChannelListBean>> continuation);

    /*
    * 获取音频列表
    * */
    @GET("/v5/voice/getMain")
    @Nullable Object getVoiceMain(@Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<MediaAudioDataBean>> continuation);


    /*
    * 加载电台数据
    * */
    @GET("/v5/voice/getVoiceDetail")
    @Nullable Object getVoiceDetail(@Query("rv_id") @Nullable String id,@Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<AudioChannelDataBean>> continuation);

}
