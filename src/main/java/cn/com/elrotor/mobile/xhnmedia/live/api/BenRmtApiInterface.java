/*
 * Declares the video-detail request as a suspend call seen from Java. The continuation as the last
 * parameter is how Retrofit recognises a suspend function.
 */
package cn.com.elrotor.mobile.xhnmedia.live.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin.BenVideoDetailBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 本视频接口: one video's detail by id (suspend GET, relative to the XhnRmt base URL).
 */
public interface BenRmtApiInterface {
    /**
     * The Object result is either the response or the coroutine suspension marker. Retrofit leaves
     * null query values out of the URL.
     */
    @GET("v5/news/getvideodetail")
    @Nullable
    Object getVideoDetail(@Query("tid") @Nullable String tid, @Query("appid") @Nullable String appid,
                          @Query("class_id") @Nullable String classId,
                          @NotNull Continuation<? super NetworkResponse<BenVideoDetailBean>> continuation);
}
