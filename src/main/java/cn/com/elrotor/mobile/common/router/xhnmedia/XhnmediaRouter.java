/*
 * Holds the router path for the media page fragment and integer tab type codes; the private
 * constructor keeps the class from being instantiated, so callers use the static members directly.
 */
package cn.com.elrotor.mobile.common.router.xhnmedia;

public class XhnmediaRouter {

    public static int TAB_TYPE_ALL = 0;
    public static int TAB_TYPE_TEXT = 0;
    public static int TAB_TYPE_VIDEO = 1;
    public static int TAB_TYPE_LIVE = 2;

    private XhnmediaRouter() {

    }

    private static final String PATH_PREFIX = "/xhnmedia/";

    /* 媒体页fragment */
    public static final String MEDIA_FRAGMENT_PATH = PATH_PREFIX + "/mediafragment";

}
