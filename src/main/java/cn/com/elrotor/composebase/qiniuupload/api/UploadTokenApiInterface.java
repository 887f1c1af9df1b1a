/*
 * Retrofit description of the endpoint that issues upload tokens. Both methods post the same seven
 * form fields and return a NetworkResponse wrapping QiniuConfigBean. They differ only in path: one
 * has the "v5/" prefix and one does not. Seen from Java, they are Kotlin suspend functions: the
 * trailing Continuation receives the result, and the declared Object return carries either the
 * value or a suspension marker.
 */
package cn.com.elrotor.composebase.qiniuupload.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 七牛上传token获取接口
 */
public interface UploadTokenApiInterface {

    /**
     * Path is relative to the Retrofit base URL, so the final address is that base plus
     * "v5/upload/getuploadtokenv2".
     */
    @FormUrlEncoded
    @POST("v5/upload/getuploadtokenv2")
    @Nullable
    Object getUploadToken(
            @Field("appid") @Nullable String appId,
            @Field("filetype") @Nullable String filetype,
            @Field("timestamp") @Nullable String timestamp,
            @Field("signature") @Nullable String signature,
            @Field("scene") @Nullable String scene,
            @Field("source") @Nullable String source,
            @Field("file_ext") @Nullable String fileExt,
            @NotNull Continuation<? super NetworkResponse<QiniuConfigBean>> $completion
    );

    /**
     * Same request as getUploadToken but without the "v5/" path segment.
     */
    @FormUrlEncoded
    @POST("upload/getuploadtokenv2")
    @Nullable
    Object getUploadTokenCompat(
            @Field("appid") @Nullable String appId,
            @Field("filetype") @Nullable String filetype,
            @Field("timestamp") @Nullable String timestamp,
            @Field("signature") @Nullable String signature,
            @Field("scene") @Nullable String scene,
            @Field("source") @Nullable String source,
            @Field("file_ext") @Nullable String fileExt,
            @NotNull Continuation<? super NetworkResponse<QiniuConfigBean>> $completion
    );
}
