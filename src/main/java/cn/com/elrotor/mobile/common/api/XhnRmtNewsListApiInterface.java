/*
 * Declares one Retrofit GET to v5/app/getinfo. The trailing Continuation makes it a Kotlin suspend
 * call: the map entries become query parameters, and the result arrives as
 * NetworkResponse<AppConfigBean>.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface XhnRmtNewsListApiInterface {

    @GET("v5/app/getinfo")
    @Nullable
    Object getAppInfo(@NotNull @QueryMap Map<String,String> params, @NotNull Continuation<? super NetworkResponse<AppConfigBean>> cont);
}
