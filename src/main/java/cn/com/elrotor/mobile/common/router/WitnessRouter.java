/*
 * Holds the personal home page path under the "/witness/" prefix.
 */
package cn.com.elrotor.mobile.common.router;

public final class WitnessRouter {

    private static final String PATH_PREFIX = "/witness/";

    // 个人主页
    public static final String PERSONAL_HOME_PAGE_PATH = PATH_PREFIX + "personal_home_page";
}
