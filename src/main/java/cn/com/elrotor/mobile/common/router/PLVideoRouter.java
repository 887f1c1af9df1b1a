/*
 * Path strings for the recording, simple recording and preview pages, all under the "/plvideo/"
 * prefix; the private constructor blocks instantiation.
 */
package cn.com.elrotor.mobile.common.router;

public final class PLVideoRouter {
    private PLVideoRouter() {
    }

    private static final String PATH_PREFIX = "/plvideo/";

    // 七牛高清录制
    public static final String RECORD_PATH = PATH_PREFIX + "record";

    // 七牛简洁录制
    public static final String RECORD_SIMPLE_PATH = PATH_PREFIX + "record_simple";

    // 七牛预览
    public static final String PREVIEW_PATH = PATH_PREFIX + "preview";

}
