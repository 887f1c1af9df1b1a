/*
 * Retrofit service with one form-encoded POST that reports a video playback record to
 * /v5/video/history: ids, class, finish flag, seconds played, coordinates and duration.
 */
package cn.com.elrotor.mobile.xhnmedia.video.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VideoApiInterface {
    /**
     * Suspend-style call: the trailing Continuation receives a NetworkResponse wrapping
     * VocBaseResponse. Every field is a nullable String, so numbers and coordinates go out as
     * text, and Retrofit omits fields passed as null.
     */
    @Nullable
    @FormUrlEncoded
    @POST("/v5/video/history")
    Object fetchVideoHistory(@Field("tid") @Nullable String tid, @Field("vid") @Nullable String vid, @Field("class_id") @Nullable String class_id, @Field("is_finished") @Nullable String is_finished, @Field("play_seconds") @Nullable String play_seconds, @Field("latitude") @Nullable String latitude, @Field("longitude") @Nullable String longitude, @Field("duration") @Nullable String duration, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> continuation);
}
