/*
 * Path strings for the user module. Pages sit under "/user/", while LOGIN_UTIL_PATH is built from
 * the separate "/user_service/" prefix, giving "/user_service/login_util". The class only holds
 * constants and cannot be instantiated.
 */
package cn.com.elrotor.mobile.common.router;

public final class UserRouter {
    private UserRouter() {
    }

    private static final String PATH_PREFIX = "/user/";

    // 用户相关的service
    private static final String SERVICE_PREFIX = "/user_service/";

    // user模块的login的dialog
    public static final String LOGIN_UTIL_PATH = SERVICE_PREFIX + "login_util";

    // user模块的activitymine
    public static final String ACTIVITY_XHN_PATH = PATH_PREFIX + "activityxhn";

    // user模块的activityxhncloud
    public static final String ACTIVITY_XHN_CLOUD_PATH = PATH_PREFIX + "activityxhncloud";

    // user模块的login
    public static final String LOGIN_PATH = PATH_PREFIX + "login";

    // user模块的设置
    public static final String SETTING_PATH = PATH_PREFIX + "setting";

    // user模块的绑定手机号
    public static final String BANDLE_PHONE_PATH = PATH_PREFIX + "bandlephone";

    // user模块的字体大小
    public static final String FONT_SIZE_PATH = PATH_PREFIX + "font_size";

}
