/*
 * Retrofit declarations for two calls to the same wxhnpush.php endpoint. They differ only in their
 * query parameters, with action passed explicitly for channel tags and through the options map for
 * subscriptions, and in their response types.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CgiNewsListApiInterface {
    /** 获取订阅列表 */
    @GET("wxhnpush.php")
    Observable<DingyueListBean> getDingyue(@QueryMap Map<String, String> options);

    /** 获取推荐频道标签 */
    @GET("wxhnpush.php")
    Observable<ChannelTagListBean> getChannelTags(@Query("version") String version,
                                                  @Query("action") String action);
}
