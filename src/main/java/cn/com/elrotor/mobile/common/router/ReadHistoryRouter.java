/*
 * Holds the reading history page path, formed under the "/readhistory/" prefix.
 */
package cn.com.elrotor.mobile.common.router;

public final class ReadHistoryRouter {
    private ReadHistoryRouter() {
    }

    private static final String PATH_PREFIX = "/readhistory/";

    // 阅读历史页面
    public static final String ACT_PATH = PATH_PREFIX + "act";

}
