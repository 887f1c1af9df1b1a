/*
 * Path strings under the "/xinguiyang/" prefix for the TV watching and playback pages; not
 * instantiable.
 */
package cn.com.elrotor.mobile.common.router;

public final class GuiYangRouter {
    private GuiYangRouter() {
    }

    private static final String PATH_PREFIX = "/xinguiyang/";

    // 看电视页
    public static final String WATCH_TV_PATH = PATH_PREFIX + "watch_tv";

    // 播放页
    public static final String PLAY_PATH = PATH_PREFIX + "play";

}
