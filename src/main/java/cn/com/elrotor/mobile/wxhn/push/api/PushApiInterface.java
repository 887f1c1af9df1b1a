/*
 * Declares Retrofit endpoints that post feedback, client logs and client actions to
 * api/app/{version}/feedback/..., filling in the version path segment and sending a raw
 * RequestBody. Each method takes a Kotlin Continuation and returns Object, the Java-visible form
 * of a Kotlin suspend function. Callers therefore invoke them from coroutines and receive a
 * NetworkResponse that wraps a VocBaseResponse.
 */
package cn.com.elrotor.mobile.wxhn.push.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PushApiInterface {
    /**
     * 意见反馈
     */
    @POST("api/app/{version}/feedback/add")
    Object addFeedback(@Path("version") @Nullable String version, @Body @Nullable RequestBody body, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> c);

    /**
     * 记录客户端日志
     */
    @POST("api/app/{version}/feedback/log")
    Object addFeedbackLog(@Path("version") @Nullable String version, @Body @Nullable RequestBody body, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> c);

    /**
     * 记录客户端行为
     */
    @POST("api/app/{version}/feedback/action")
    Object addFeedbackAction(@Path("version") @Nullable String version, @Body @Nullable RequestBody body, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> c);
}
