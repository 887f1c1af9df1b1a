/*
 * Retrofit declarations for the Xiangying endpoints: the main-page package, a news list by class
 * and page, the active category list, and a form-encoded contribution post. Two call styles
 * coexist. The Observable methods return an RxJava stream that the caller subscribes to. The
 * methods taking a Continuation are Kotlin suspend functions seen from Java, so they return Object
 * and deliver a NetworkResponse wrapper. Both main-page methods hit the same path with a timestamp
 * query and differ only in call style and result type.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingHomePackage;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean;

import io.reactivex.Observable;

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
 * Every query parameter is a String, including page and timestamp, so callers convert numbers
 * first; submitContributions sends each map entry as a separate form field because FieldMap is
 * used with FormUrlEncoded.
 */
public interface XiangYingRmtApiInterface {

    /**
     * 获取首页数据
     */
    @GET("v5/xhntransmit/getXiangyingMain")
    @NotNull
    Observable<XiangYingPackage> getXiangYingPackage(@Query("timestamp") @NotNull String timeStamp);

    /**
     * 获取首页数据-suspend
     */
    @GET("v5/xhntransmit/getXiangyingMain")
    @Nullable
    Object getXiangYingHomePackage(@Query("timestamp") @NotNull String timeStamp, @NotNull Continuation<? super NetworkResponse<XiangYingHomePackage>> continuation);

    /**
     * 获取相关新闻列表
     */
    @GET("v5/xhntransmit/getXiangyingList")
    @NotNull
    Observable<XiangYingShowBean> getXiangYingList(@Query("class_id") @NotNull String classId
            , @Query("page") @NotNull String page, @Query("timestamp") @NotNull String timestamp, @Query("donotneedplus") @NotNull String donotneedplus);

    /**
     * 获取爆料类型列表
     */
    @GET("v5/tougao/getActiveCategory")
    @Nullable
    Object getActiveCategory(@Query("active_id") @NotNull String activeId, @NotNull Continuation<? super NetworkResponse<XiangYingTypeBean>> continuation);

    /**
     * 投稿
     */
    @FormUrlEncoded
    @POST("v5/tougao/appContributions")
    @Nullable
    Object submitContributions(@FieldMap
                               @NotNull Map<String, String> params, @NotNull Continuation<? super NetworkResponse<? extends VocBaseResponse>> continuation);
}
