package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.mobile.xiangwen.api.beans.XiangwenChannelCgiHomeBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 湘问频道在 cgi 服务器上的接口（与 newslist 的 cgi 接口同一路径）。Written from its caller (XiangWenChannelHomeCgiModel).
 */
public interface CgiNewsListApiInterface {

    /**
     * 湘问频道首页：轮播图、导航菜单、湘问头条和视频投诉
     */
    @GET("wxhnpush.php")
    Observable<XiangwenChannelCgiHomeBean> getXiangwenHomeData(
            @Query("version") String version,
            @Query("action") String action);
}
