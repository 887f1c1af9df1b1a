package cn.com.elrotor.mobile.xhnmedia.live.api;

import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListBean;
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLiveHomeBean;
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLivingBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Live and 犇视频 requests of the media part (only the members their callers use).
 */
public interface LiveApiInterface {

    /** The signed-in user's tip-offs (我的爆料), one page: appid, page, show_type. */
    @GET("bsp/getBaoLiaoList")
    Observable<BenBaoLiaoListBean> getBaoLiaoList(@QueryMap Map<String, String> params);

    /** The live home, one page: page, and from/module_id for one module's lives. Upcoming (pre) and
     *  running (ing) lives come with the first page; replays (off) page on. */
    @GET("live/getLiveHomeData")
    Observable<VideoLiveHomeBean> getLiveHomeData(@QueryMap Map<String, String> params);

    /** The running lives (正在直播), one page: page, and from/module_id for one module's lives. */
    @GET("live/getVideoLivingList")
    Observable<VideoLivingBean> getVideoLivingList(@QueryMap Map<String, String> params);

    /** The upcoming lives (直播预告), soonest first, one page: page, and from/module_id for one module's lives. */
    @GET("live/getLiveList")
    Observable<VideoLivingBean> getLiveList(@QueryMap Map<String, String> params);
}
