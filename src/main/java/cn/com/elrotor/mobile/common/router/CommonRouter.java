/*
 * Path strings under the "/common/" prefix for the system WebView and loading pages; the class
 * cannot be instantiated.
 */
package cn.com.elrotor.mobile.common.router;

public class CommonRouter {
    private CommonRouter() {
    }

    private static final String PATH_PREFIX = "/common/";

    //系统WebView页面
    public static final String SYSTEM_WEBVIEW_PATH = PATH_PREFIX + "systemwebview";

    //加载页
    public static final String LOADING_ACTIVITY_PATH = PATH_PREFIX + "loadingactivity";

}
