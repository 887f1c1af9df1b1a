/*
 * Path strings for the witness pages and for the player and manager services, each built from its
 * own prefix. The witness prefix is nested under "/video/", so the detail path is
 * "/video/witness/detail", which IntentUtil opens for type code 21.
 */
package cn.com.elrotor.mobile.common.router;

public final class VideoRouter {
    private VideoRouter() {
    }

    private static final String PATH_PREFIX = "/video/";

    // 视频播放相关的service
    private static final String PLAYER_PREFIX = "/video_player/";

    // 视频管理相关的service
    private static final String MANAGER_PREFIX = "/video_manager/";

    // 见证模块
    private static final String WITNESS_PREFIX = "/video/witness/";

    // 见证提交页
    public static final String WITNESS_SUBMIT_PATH = WITNESS_PREFIX + "submit";

    // 见证详情页
    public static final String WITNESS_DETAIL_PATH = WITNESS_PREFIX + "detail";

    // 见证作者页
    public static final String WITNESS_AUTHOR_PATH = WITNESS_PREFIX + "author";

    // 视频播放模块导出的路由Service
    public static final String PLAYER_SERVICE_PATH = PLAYER_PREFIX + "service";

    /**
     * Uses its own "/video_manager/" prefix, separate from the page paths.
     */
    public static final String MANAGER_SERVICE_PATH = MANAGER_PREFIX + "service";

}
