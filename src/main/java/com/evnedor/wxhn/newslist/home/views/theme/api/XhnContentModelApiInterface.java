/*
 * Retrofit declarations for the theme-list endpoints, written as Kotlin suspend functions seen
 * from Java. Each takes a trailing Continuation and returns Object, and the result arrives as
 * NetworkResponse<ContentThemeBean>. page is sent as a query string, and getMyThemeList also sends
 * appid.
 */
package com.evnedor.wxhn.newslist.home.views.theme.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.loginutil.bean.ContentThemeBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XhnContentModelApiInterface {
    /**
     * 主题列表
     */
    @GET("v5/theme/getThemeList")
    @Nullable
    Object getThemeList(@Query("page") @Nullable String page, @NotNull Continuation<? super NetworkResponse<ContentThemeBean>> $completion);

    /**
     * 我关注的主题
     */
    @GET("v5/theme/myThemeList")
    @Nullable
    Object getMyThemeList( @Query("page") @Nullable String page,  @Query("appid") @Nullable String appid,@NotNull Continuation<? super NetworkResponse<ContentThemeBean>> $completion);
}
