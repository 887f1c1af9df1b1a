/*
 * Holds the router path of the version update page, "/app_update/application".
 */
package cn.com.elrotor.mobile.common.router.versionupdate;

public final class AppUpdateRouter {

    private AppUpdateRouter() {

    }

    /* 版本升级页面*/
    public static final String APPLICATION_PATH = AppUpdateRouter.PATH_PREFIX + "application";

    private static final String PATH_PREFIX = "/app_update/";

}
