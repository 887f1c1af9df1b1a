/*
 * Declares the Retrofit GET endpoints for three AI broadcast feeds: the newspaper, the morning and
 * evening papers, and the 24-hour list. Each method takes a Continuation and resumes it with a
 * NetworkResponse wrapping the matching bean, so callers use them as suspending calls. Retrofit
 * leaves null @Query values out of the URL, so omitted appid, date, type or page simply disappear
 * from the request. DefaultImpls fills in the page size when a caller leaves it out.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.api;

import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse;
import cn.com.elrotor.mobile.xhnnews.aibroadcast.bean.GoodMorningBroadcastBean;
import cn.com.elrotor.mobile.xhnnews.aibroadcast.bean.Hot24HourBroadcastBean;
import cn.com.elrotor.mobile.xhnnews.aibroadcast.bean.NewsPaperBroadcastBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AiBroadcastInterface {

    /**
     * 报纸
     */
    @GET("/v5/broadcast/getNewspaper")
    @Nullable
    Object getNewspaper(
            @Nullable @Query("appid") String appid,
            @Nullable @Query("date") String date,
            @NotNull Continuation<? super NetworkResponse<NewsPaperBroadcastBean>> continuation);


    /**
     * 早晚报
     */
    @GET("/v5/broadcast/getEarlyEveningNewspaper")
    @Nullable
    Object getGoodMorningBroadcastList(
            @Nullable @Query("type") String type,
            @Nullable @Query("appid") String appid,
            @Nullable @Query("page") String page,
            @NotNull @Query("page_size") String pageSize,
            @NotNull Continuation<? super NetworkResponse<GoodMorningBroadcastBean>> continuation);

    /**
     * 24小时
     */
    @GET("/v5/broadcast/getHour24")
    @Nullable
    Object getHot24Hour(
            @Nullable @Query("appid") String appid,
            @Nullable @Query("page") String page,
            @NotNull Continuation<? super NetworkResponse<Hot24HourBroadcastBean>> continuation);

    /**
     * Supplies the default for getGoodMorningBroadcastList. Bit value 8 in mask marks the fourth
     * value parameter, pageSize, as omitted, and "15" is then sent in its place. For example, mask
     * 8 sends "15", while mask 0 passes pageSize through. A non-null handler is rejected with
     * UnsupportedOperationException before any request is made.
     */
    final class DefaultImpls {
        // 未传 pageSize 时默认为 "15"
        public static Object getGoodMorningBroadcastList$default(AiBroadcastInterface service, String type, String appid, String page, String pageSize,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGoodMorningBroadcastList");
            }
            return service.getGoodMorningBroadcastList(type, appid, page, (mask & 8) != 0 ? "15" : pageSize, continuation);
        }
    }
}
