/*
 * Declares one Retrofit endpoint that posts an error-feedback body and delivers the
 * NetworkResponse through the trailing Continuation, the Java form of a Kotlin suspend function.
 */
package cn.com.elrotor.mobile.wxhn.pushapi;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PushErrorApiInterface {
    /**
     * A version of "v2" makes the path api/app/v2/feedback/error.
     */
    @POST("api/app/{version}/feedback/error")
    Object postErrorFeedback(@Nullable @Path("version") String version, @Nullable @Body RequestBody body, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> continuation);
}
