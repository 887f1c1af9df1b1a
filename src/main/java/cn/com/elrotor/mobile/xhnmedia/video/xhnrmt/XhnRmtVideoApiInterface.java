/*
 * Retrofit service with one suspend-style GET that loads the channel menu for a tab from
 * v5/xhn/getnoclassmenu, wrapped in NetworkResponse.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XhnRmtVideoApiInterface {
    @GET("v5/xhn/getnoclassmenu")
    @Nullable
    Object fetchChannels(@Query("tab") @Nullable String tab, @NotNull Continuation<? super NetworkResponse<XhnRmtVideoChannelsBean>> continuation);
}
