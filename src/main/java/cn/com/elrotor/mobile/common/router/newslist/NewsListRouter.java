/*
 * Holds the router path of the news list fragment service, "/newslist/news_list_fragment_service".
 */
package cn.com.elrotor.mobile.common.router.newslist;

public final class NewsListRouter {

    private NewsListRouter() {

    }

    /* 获取新闻service*/
    public static final String NEWS_LIST_FRAGMENT_SERVICE_PATH = NewsListRouter.PATH_PREFIX + "news_list_fragment_service";

    /**
     * Declared after its use above; the qualified reference is legal, and since both are
     * compile-time constants the path still gets the full prefix.
     */
    private static final String PATH_PREFIX = "/newslist/";
}
