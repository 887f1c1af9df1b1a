/*
 * Declares two Retrofit GET endpoints as suspend functions: the trailing Continuation carries the
 * coroutine, and each call resumes with a NetworkResponse wrapping the parsed bean.
 */
package cn.com.elrotor.loginutil.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.loginutil.bean.PersonalPageBeanForRmt;
import cn.com.elrotor.loginutil.bean.SectionBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XhnPersonalPageApiInterface {

    /**
     * Sends only appid; Retrofit leaves a null query value out of the URL.
     */
    @GET("v5/user/index")
    @Nullable
    Object getSectionIndex(@Query("appid") @Nullable String appid,
            @NotNull Continuation<? super NetworkResponse<SectionBean>> continuation);

    /**
     * Both uid and appid are optional query parameters, and either one that is null is omitted
     * from the request.
     */
    @GET("v5/user/get_user_data")
    @Nullable
    Object getPersonalPageData(
        @Query("uid") @Nullable String uid,
        @Query("appid") @Nullable String appid,
        @NotNull Continuation<? super NetworkResponse<PersonalPageBeanForRmt>> continuation
    );
}
