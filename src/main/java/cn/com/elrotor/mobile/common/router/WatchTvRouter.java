/*
 * Path strings under "/watch_tv/" for the live TV and featured video pages; not instantiable.
 */
package cn.com.elrotor.mobile.common.router;

public final class WatchTvRouter {
    private WatchTvRouter() {
    }

    private static final String PATH_PREFIX = "/watch_tv/";

    // 电视直播
    public static final String TV_LIVE_PATH = PATH_PREFIX + "tv_live";

    // 精彩视频
    public static final String GREAT_VIDEO_PATH = PATH_PREFIX + "great_video";

}
