/*
 * Path strings for the recording, video choosing, preview, display and short-video initialisation
 * pages, all under the "/tcvideo/" prefix; the private constructor keeps the class from being
 * instantiated.
 */
package cn.com.elrotor.mobile.common.router;

public final class TCVideoRouter {
    private TCVideoRouter() {
    }

    private static final String PATH_PREFIX = "/tcvideo/";

    // 腾讯云录制
    public static final String RECORD_PATH = PATH_PREFIX + "record";

    // 腾讯云视频选择
    public static final String CHOOSE_PATH = PATH_PREFIX + "choose";

    // 腾讯云预览
    public static final String PREVIEW_PATH = PATH_PREFIX + "preview";

    // 腾讯云展示
    public static final String SHOW_PATH = PATH_PREFIX + "show";

    // 腾讯云初始化
    public static final String SHORTVIDEO_INIT_PATH = PATH_PREFIX + "shortvideoinit";

}
