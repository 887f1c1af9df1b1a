/*
 * Router paths for the share service and a web page, under the "/social_sdk_library/" prefix, for
 * example "/social_sdk_library/web"; the later prefix declaration is fine because the values are
 * compile-time constants.
 */
package cn.com.elrotor.mobile.common.router.umeng;

public final class UmengRouter {

    private UmengRouter() {

    }

    /* 获取分享服务 */
    public static final String CUSTOM_SHARE_SERVICE_PATH = UmengRouter.PATH_PREFIX + "custom_share_service";

    public static final String WEB_PATH = UmengRouter.PATH_PREFIX + "web";

    private static final String PATH_PREFIX = "/social_sdk_library/";

}
