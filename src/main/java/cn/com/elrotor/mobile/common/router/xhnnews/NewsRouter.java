/*
 * Holds the ARouter path strings for the news screens and services. Each public path is built when
 * the class loads by joining the private prefixes. For example, DETAIL_PATH is "/xhnnews/" +
 * "detail", which gives "/xhnnews/detail". Callers that use the same constant always reach the
 * same route. Renaming any prefix changes every path built from it.
 */
package cn.com.elrotor.mobile.common.router.xhnnews;

/**
 * 新闻模块的路由注册、接口类
 */
public final class NewsRouter {
    /**
     * Private constructor: the class only holds constants and is never instantiated.
     */
    private NewsRouter() {
    }

    private static final String XHNNEWS_PATH_PREFIX = "/xhnnews/";
    /**
     * Second-level segments that go after XHNNEWS_PATH_PREFIX. They keep their trailing slash so a
     * leaf name can be appended directly. The spelling "cloumn/" is part of the route text, so
     * editing it moves every route built from it.
     */
    private static final String CLOUMN_PATH_PREFIX = "cloumn/";
    private static final String DINGYUE_PATH_PREFIX = "dingyue/";
    private static final String XIANGZHENG_PATH_PREFIX = "xiangzheng/";
    private static final String XIANGYING_PATH_PREFIX = "xiangying/";
    /**
     * Search and newspaper routes sit under their own top-level groups, not under /xhnnews/.
     */
    public static final String SEARCH_PATH = "/xhnsearch/search";
    public static final String SEARCH_V2_PATH = "/xhnsearch/search_v2";
    public static final String NEWSPAPER_PATH_PREFIX = "/newspaper/";
    public static final String DETAIL_PATH = XHNNEWS_PATH_PREFIX + "detail";
    public static final String ZHUANTI_PATH = XHNNEWS_PATH_PREFIX + "zhuanti";
    public static final String READER_PATH = XHNNEWS_PATH_PREFIX + "reader";

    /**
     * Example: "/xhnnews/" + "cloumn/" + "first" gives "/xhnnews/cloumn/first".
     */
    public static final String COLUMN_FIRST_PATH = XHNNEWS_PATH_PREFIX + CLOUMN_PATH_PREFIX + "first"; // 栏目一级导航
    public static final String COLUMN_SUB_TAB_PATH = XHNNEWS_PATH_PREFIX + CLOUMN_PATH_PREFIX + "subColumnTab"; // 栏目二级Tab

    public static final String DINGYUE_PANEL_PATH = XHNNEWS_PATH_PREFIX + DINGYUE_PATH_PREFIX + "panel"; // 订阅面板

    public static final String GALLERY_PATH = XHNNEWS_PATH_PREFIX + "gallery"; // 图片预览
    public static final String PUSHLIST_PATH = XHNNEWS_PATH_PREFIX + "pushlist";
    public static final String CHANNEL_PATH = XHNNEWS_PATH_PREFIX + "channel";
    public static final String SERVICE_ACTIVITY_PATH = XHNNEWS_PATH_PREFIX + "serviceActivity";
    public static final String WRITE_PATH = XHNNEWS_PATH_PREFIX + "write";

    /**
     * Both this and XIANGYING_COLUMN_PATH end in "cloumn". They stay distinct because the middle
     * segment differs: "/xhnnews/xiangzheng/cloumn" and "/xhnnews/xiangying/cloumn".
     */
    public static final String XIANGZHENG_COLUMN_PATH = XHNNEWS_PATH_PREFIX + XIANGZHENG_PATH_PREFIX + "cloumn";

    public static final String XIANGYING_COLUMN_PATH = XHNNEWS_PATH_PREFIX + XIANGYING_PATH_PREFIX + "cloumn";
    public static final String XIANGYING_SHOW_PATH = XHNNEWS_PATH_PREFIX + XIANGYING_PATH_PREFIX + "show";

    /**
     * This group prefix is private, unlike WATCH_TV_PATH_PREFIX, so outside code sees only the two
     * paths built from it.
     */
    private static final String XIANGWEN_PATH_PREFIX = "/xiangwen/";
    public static final String XIANGWEN_DETAIL_PATH = XIANGWEN_PATH_PREFIX + "detail";
    public static final String XIANGWEN_TYPE_SELECT_PATH = XIANGWEN_PATH_PREFIX + "typeSelect";

    public static final String WATCH_TV_PATH_PREFIX = "/watch_tv/";
    public static final String WATCH_TV_ACTIVITY_PATH = WATCH_TV_PATH_PREFIX + "activity";

    public static final String NEWS_LIST_FRAGMENT_SERVICE_PATH = XHNNEWS_PATH_PREFIX + "news_list_fragment_service";

    public static final String HOMEPAGE_SERVICE_PATH = XHNNEWS_PATH_PREFIX + "homepage_service";

    public static final String RECOMMENDED_VIDEOS_PATH = XHNNEWS_PATH_PREFIX + "recommended_videos";

    /**
     * Not a route but an extra key name, so the sender and the reader of the value must both use
     * this constant.
     */
    public static final String SCROLL_TO_CLASS_ID_KEY = "scrollToClassId"; // 滚动到指定栏目的参数键
}
