/*
 * Retrofit endpoints returning RxJava Observables for child channel classes, the newspaper list
 * and AI agent parameters.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt;

import cn.com.elrotor.composebase.network.beans.VocBaseResponse;
import cn.com.elrotor.mobile.xhnnews.column.bean.ChannelChildListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XhnRmtApiInterface {
    /**
     * Because of the leading slash, Retrofit resolves this path from the host root, while the two
     * paths below resolve against the base URL's path.
     */
    @GET("/v5/app/get_child_class")
    Observable<ChannelChildListBean> getChildClass(@Query("appid") String appid, @Query("channel_id") String channel_id);

    /**
     * 获取报纸列表
     */
    @GET("v5/app/newspaper")
    Observable<NewsPaperBean> getNewspaper(@Query("appid") String appid);

    /**
     * 校友-获取AIGC是参数
     */
    @GET("api/app/v1/ai/agent")
    Observable<VocBaseResponse> getAgent();

}
